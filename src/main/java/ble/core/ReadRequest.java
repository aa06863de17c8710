/*
 * Names the device address and the service and characteristic UUID strings of one pending read,
 * plus the emitter that receives its bytes or failure.
 */
package ble.core;

import bridge.Emitter;

/** Pending characteristic read. */
public final class ReadRequest {
    public final String address;
    public final String serviceUuid;
    public final String characteristicUuid;
    public final Emitter emitter;

    public ReadRequest(String address, String serviceUuid, String characteristicUuid, Emitter emitter) {
        this.address = address;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.emitter = emitter;
    }
}
