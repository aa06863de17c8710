/*
 * Pairs a device address with the emitter for a request's result; RequestResultHandler matches it
 * by address to deliver MTU results.
 */
package ble.core;

import bridge.Emitter;

public final class DeviceRequest {
    public final String deviceAddress;
    public final Emitter emitter;

    public DeviceRequest(String deviceAddress, Emitter emitter) {
        this.deviceAddress = deviceAddress;
        this.emitter = emitter;
    }
}
