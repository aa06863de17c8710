package ble.core;

/** The object that WriteType keeps in a static field. */
public final class WriteTypeLookup {
    public final int value;

    public WriteTypeLookup(int value) {
        this.value = value;
    }
}
