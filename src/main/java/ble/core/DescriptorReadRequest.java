/*
 * Wraps only the emitter that receives a descriptor read's bytes or failure.
 */
package ble.core;

import bridge.Emitter;

/** Pending descriptor read. */
public final class DescriptorReadRequest {
    public final Emitter emitter;

    public DescriptorReadRequest(Emitter emitter) {
        this.emitter = emitter;
    }
}
