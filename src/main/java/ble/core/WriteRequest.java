/*
 * Wraps only the emitter that receives Unit or a failure for one characteristic write.
 */
package ble.core;

import bridge.Emitter;

/** Pending characteristic write. */
public final class WriteRequest {
    public final Emitter emitter;

    public WriteRequest(Emitter emitter) {
        this.emitter = emitter;
    }
}
