/*
 * Enumerates the disabled, notification and indication modes, each tagged with an int value from 0
 * to 2.
 */
package ble.core;

public enum NotifyMode {
    /** Notifications are disabled. */
    DISABLED(0),
    NOTIFICATION(1),
    INDICATION(2);

    public static final NotifyModeLookup LOOKUP =
            new NotifyModeLookup(2);
            
    public final int value;

    NotifyMode(int value) {
        this.value = value;
    }
}
