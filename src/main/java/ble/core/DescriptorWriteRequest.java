/*
 * Wraps only the emitter that receives Unit or a failure for one descriptor write.
 */
package ble.core;

import bridge.Emitter;

/** Pending descriptor write. */
public final class DescriptorWriteRequest {
    public final Emitter emitter;

    public DescriptorWriteRequest(Emitter emitter) {
        this.emitter = emitter;
    }
}
