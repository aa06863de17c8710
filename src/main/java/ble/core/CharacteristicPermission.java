/*
 * Enumerates characteristic access permissions, each with a fixed integer code from 0 to 3.
 */
package ble.core;

public enum CharacteristicPermission {
    READABLE(0),
    WRITEABLE(1),
    READ_ENCRYPTION_REQUIRED(2),
    WRITE_ENCRYPTION_REQUIRED(3);

    public static final PermissionDefaults DEFAULTS = new PermissionDefaults(3);

    public final int code;

    CharacteristicPermission(int code) {
        this.code = code;
    }
}
