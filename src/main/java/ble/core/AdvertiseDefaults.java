package ble.core;

/** The object that AdvertisingState keeps in a static field. */
public final class AdvertiseDefaults {
    public final int value;

    public AdvertiseDefaults(int value) {
        this.value = value;
    }
}
