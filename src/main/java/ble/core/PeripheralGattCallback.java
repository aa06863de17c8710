/*
 * GATT callback for a one-off service-discovery connection that settles a promise through
 * Manager.resolve. A successful connection starts service discovery. The result is null if the
 * connection fails or discovery cannot start, and otherwise it is the list of discovered service
 * UUID strings, which is also cached on the manager. After discovery finishes, or if it could not
 * start, the link is dropped unless GattUtils.CONNECTIONS holds an entry for the device address.
 */
package ble.core;

import collections.Iterables;
import support.Checks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;

public final class PeripheralGattCallback extends BluetoothGattCallback {
    public final BluetoothDevice device;
    public final support.ResultCallback callback;
    public final async.Promise promise;
    public final Manager manager;

    public PeripheralGattCallback(BluetoothDevice bluetoothDevice, support.ResultCallback callback, async.Promise promise, Manager manager) {
        this.device = bluetoothDevice;
        this.callback = callback;
        this.promise = promise;
        this.manager = manager;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        async.Promise promise = this.promise;
        support.ResultCallback callback = this.callback;
        // Status 0 is GATT success and state 2 is the connected state; any other combination
        // resolves with null and returns without disconnecting.
        if (status == 0 && newState == 2) {
            // If discovery starts, this method returns at once and the result comes later through
            // onServicesDiscovered.
            if (gatt == null || !gatt.discoverServices()) {
                Manager.resolve(callback, promise, null);
                String address = this.device.getAddress();
                Checks.checkNotNullExpressionValue(address, "getAddress(...)");
                // An entry in CONNECTIONS for the address means the connection is kept and this
                // callback must not disconnect it.
                if (GattUtils.CONNECTIONS.get(address) != null) {
                    return;
                }
                if (gatt != null) {
                    gatt.disconnect();
                }
            }
            return;
        }
        Manager.resolve(callback, promise, null);
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothDevice bluetoothDevice = this.device;
        if (status == 0) {
            Iterable services;
            ArrayList arrayList;
            // A null gatt or a null service list leaves the list null, so the promise resolves
            // with null and nothing is cached.
            if (gatt != null && (services = gatt.getServices()) != null) {
                // The list is presized from the service count. For example, two services give a
                // two-element list of their UUID strings in the order getServices returned them.
                arrayList = new ArrayList(Iterables.collectionSizeOrDefault(services));
                for (BluetoothGattService service : (Iterable<BluetoothGattService>) services) {
                    arrayList.add(service.getUuid().toString());
                }
            } else {
                arrayList = null;
            }
            if (arrayList != null) {
                String address = bluetoothDevice.getAddress();
                Checks.checkNotNullExpressionValue(address, "getAddress(...)");
                this.manager.cacheServices(address, arrayList);
            }
            Manager.resolve(this.callback, this.promise, arrayList);
        }
        // This runs whatever the status was, so the device is disconnected after every discovery
        // result unless it is listed in CONNECTIONS.
        String address2 = bluetoothDevice.getAddress();
        Checks.checkNotNullExpressionValue(address2, "getAddress(...)");
        if (GattUtils.CONNECTIONS.get(address2) != null) {
            return;
        }
        if (gatt != null) {
            gatt.disconnect();
        }
    }
}
