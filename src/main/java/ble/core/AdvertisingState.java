/*
 * Lists the advertising lifecycle states, each with a fixed integer code from 0 to 4.
 */
package ble.core;

public enum AdvertisingState {
    IDLE(0),
    STARTING(1),
    ADVERTISING(2),
    STOPPING(3),
    ERROR(4);

    public static final AdvertiseDefaults DEFAULTS = new AdvertiseDefaults(3);

    public final int code;

    AdvertisingState(int code) {
        this.code = code;
    }
}
