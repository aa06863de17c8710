package ble.core;

/** The object that NotifyMode and CharacteristicProperty keep in a static field. */
public final class NotifyModeLookup {
    public final int value;

    public NotifyModeLookup(int value) {
        this.value = value;
    }
}
