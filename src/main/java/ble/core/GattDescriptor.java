/*
 * Holds only a discovered descriptor's UUID, in string form.
 */
package ble.core;

/** A discovered descriptor. */
public final class GattDescriptor {
    public final String uuid;

    public GattDescriptor(String uuid) {
        this.uuid = uuid;
    }
}
