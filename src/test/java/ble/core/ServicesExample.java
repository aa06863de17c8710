/*
 * Prints instead of asserting: the listener and the result callback write to standard output, so
 * the test fails only if a call throws.
 */
package ble.core;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import async.Promise;

/** The caller's part: listen for connection events, then list a device's services over a short connection. */
@RunWith(RobolectricTestRunner.class)
public class ServicesExample {
    @Test
    public void listServices() {
        Manager manager = new Manager();
        manager.listener = (address, connected, error, reply) ->
                System.out.println("event: " + address + (connected ? " connected" : " disconnected"));
        String address = "00:11:22:33:44:55";
        // State 1 reaches the listener as a connected event.
        new CallbackNotifier(manager, address, 1).run();

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // The callback must be registered before the state change below, because in these tests
        // that change is what leads to discovery and the printed report.
        BluetoothGatt gatt = device.connectGatt(RuntimeEnvironment.getApplication(), false, new PeripheralGattCallback(
                device, uuids -> System.out.println("services of " + address + ": " + uuids), new Promise(), manager));
        // Robolectric plays the device: it offers two services, then reports the connection.
        for (String uuid : new String[] {"0000180d-0000-1000-8000-00805f9b34fb", "0000180f-0000-1000-8000-00805f9b34fb"}) {
            shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        }
        // A successful connection with two offered services leads to one report of both UUIDs; the
        // address is not in GattUtils.CONNECTIONS, so the connection is then closed.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED);
    }
}
