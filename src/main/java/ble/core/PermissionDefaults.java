package ble.core;

/** The object that CharacteristicPermission keeps in a static field. */
public final class PermissionDefaults {
    public final int value;

    public PermissionDefaults(int value) {
        this.value = value;
    }
}
