package ble.core;

/**
 * The GATT failure statuses that android.bluetooth.BluetoothGatt names, with their numbers as
 * codes, and FAILED for any other number.
 */
public enum Status {
    GATT_READ_NOT_PERMITTED(2),
    GATT_WRITE_NOT_PERMITTED(3),
    GATT_INSUFFICIENT_AUTHENTICATION(5),
    GATT_REQUEST_NOT_SUPPORTED(6),
    GATT_INVALID_OFFSET(7),
    GATT_INSUFFICIENT_AUTHORIZATION(8),
    GATT_INVALID_ATTRIBUTE_LENGTH(13),
    GATT_INSUFFICIENT_ENCRYPTION(15),
    GATT_CONNECTION_CONGESTED(143),
    GATT_CONNECTION_TIMEOUT(147),
    GATT_FAILURE(257),
    FAILED(-1);

    public final int code;

    Status(int code) {
        this.code = code;
    }
}
