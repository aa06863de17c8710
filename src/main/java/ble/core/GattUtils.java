package ble.core;

import android.bluetooth.BluetoothGatt;

import java.util.concurrent.ConcurrentHashMap;

public final class GattUtils {
    /** Connections the caller keeps open, by device address; PeripheralGattCallback leaves them open. */
    public static final ConcurrentHashMap<String, BluetoothGatt> CONNECTIONS = new ConcurrentHashMap<>();

    private GattUtils() {
    }

    public static BleException failure(Status status, String message, String details) {
        return new BleException(status.name(), message, details);
    }

    /** The Status whose code is gattStatus, and FAILED for any other number. */
    public static Status toStatus(int gattStatus) {
        for (Status status : Status.values()) {
            if (status.code == gattStatus) {
                return status;
            }
        }
        return Status.FAILED;
    }
}
