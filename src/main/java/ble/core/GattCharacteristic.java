package ble.core;

import java.util.List;

/** A discovered characteristic with its CharacteristicProperty list and GattDescriptors. */
public final class GattCharacteristic {
    public final String uuid;
    public final List properties;
    public final List descriptors;

    public GattCharacteristic(String uuid, List properties, List descriptors) {
        this.uuid = uuid;
        this.properties = properties;
        this.descriptors = descriptors;
    }
}
