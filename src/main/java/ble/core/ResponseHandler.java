/*
 * Callback that completes the queued request matching a GATT event and returns whether the given
 * item matched. The first constructor sets kind 0 for subscription-state results, matched by
 * address, characteristic UUID and service UUID strings. The second sets kind 1 for characteristic
 * reads, matched against the gatt device's address and the characteristic's and its service's UUID
 * strings. In both kinds status 0 emits success and any other status emits a failure carrying the
 * converted status and the raw status as a string.
 */
package ble.core;

import bridge.Emitter;
import support.Checks;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.io.Serializable;

public final class ResponseHandler implements functions.Callback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int status;
    /**
     * The field is shared by both kinds: it holds the service UUID string for kind 0 and the read
     * bytes for kind 1. Both types are Serializable.
     */
    public final Serializable payload;

    /**
     * A kind-0 handler keeps the address, characteristic UUID and service UUID so that invoke can
     * compare them with each subscription request.
     */
    public ResponseHandler(String address, String characteristicUuid, String serviceUuid, int status) {
        this.kind = 0;
        this.first = address;
        this.second = characteristicUuid;
        this.payload = serviceUuid;
        this.status = status;
    }

    public ResponseHandler(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] value, int status) {
        this.kind = 1;
        this.first = bluetoothGatt;
        this.second = bluetoothGattCharacteristic;
        this.status = status;
        this.payload = value;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        boolean matched = false;
        Serializable payload = this.payload;
        int status = this.status;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                SubscriptionRequest request = (SubscriptionRequest) item;
                Checks.checkNotNullParameter(request, "it");
                Emitter emitter = request.emitter;
                // All three strings must be equal for a match; one that differs leaves the request
                // untouched and returns false.
                if (request.address.equals((String) first) && request.characteristicUuid.equals((String) second) && request.serviceUuid.equals((String) payload)) {
                    if (status != 0) {
                        // A status of 5, for example, emits a failure whose details are "5".
                        result.Failure failure = support.ValueHelpers.createFailure(GattUtils.failure(GattUtils.toStatus(status), "Failed to update subscription state", String.valueOf(status)));
                        emitter.emit(new result.Success(failure));
                    } else {
                        emitter.emit(new result.Success(result.Unit.INSTANCE));
                    }
                    matched = true;
                }
                return matched;
            // Any kind other than 0 reaches this branch, but only the second constructor sets
            // another kind, and it always sets 1.
            default:
                BluetoothGatt bluetoothGatt = (BluetoothGatt) first;
                BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) second;
                byte[] value = (byte[]) payload;
                ReadRequest request2 = (ReadRequest) item;
                Checks.checkNotNullParameter(request2, "it");
                Emitter emitter2 = request2.emitter;
                // The service UUID comes from the characteristic's parent service, so two
                // characteristics with the same UUID in different services are told apart.
                if (request2.address.equals(bluetoothGatt.getDevice().getAddress()) && request2.characteristicUuid.equals(bluetoothGattCharacteristic.getUuid().toString()) && request2.serviceUuid.equals(bluetoothGattCharacteristic.getService().getUuid().toString())) {
                    if (status == 0) {
                        emitter2.emit(new result.Success(value));
                    } else {
                        // Only failed reads are logged; a successful read just emits the bytes.
                        Logger.error("READ_FAILED <- " + bluetoothGatt.getDevice().getAddress() + " " + bluetoothGattCharacteristic.getUuid() + " status=" + status);
                        result.Failure failure2 = support.ValueHelpers.createFailure(GattUtils.failure(GattUtils.toStatus(status), "Failed to read", String.valueOf(status)));
                        emitter2.emit(new result.Success(failure2));
                    }
                    matched = true;
                }
                return matched;
        }
    }
}
