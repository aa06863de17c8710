/*
 * Pairs a service's UUID string with a raw List of its GattCharacteristic objects; the list
 * reference is stored as given, not copied.
 */
package ble.core;

import java.util.List;

/** A discovered service with its GattCharacteristics. */
public final class GattService {
    public final String uuid;
    public final List characteristics;

    public GattService(String uuid, List characteristics) {
        this.uuid = uuid;
        this.characteristics = characteristics;
    }
}
