/*
 * Ties a pending RSSI read to one device address and the emitter that receives its value.
 */
package ble.core;

import bridge.Emitter;

/** Pending RSSI read. */
public final class RssiRequest {
    public final String address;
    public final Emitter emitter;

    public RssiRequest(String address, Emitter emitter) {
        this.address = address;
        this.emitter = emitter;
    }
}
