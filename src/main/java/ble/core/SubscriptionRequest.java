/*
 * Names the device address and the service and characteristic UUIDs of a pending subscription
 * change, with the emitter that gets Unit or a failure once a matching response arrives.
 */
package ble.core;

import bridge.Emitter;

/** Pending change of a characteristic's subscription. */
public final class SubscriptionRequest {
    public final String address;
    public final String serviceUuid;
    public final String characteristicUuid;
    public final Emitter emitter;

    public SubscriptionRequest(String address, String serviceUuid, String characteristicUuid, Emitter emitter) {
        this.address = address;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.emitter = emitter;
    }
}
