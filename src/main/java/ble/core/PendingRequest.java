/*
 * Holds a request for one address, with a notify-only flag and a callback kept alongside it.
 */
package ble.core;

public final class PendingRequest {
    public final String address;
    public final boolean notifyOnly;
    public final functions.Callback callback;

    public PendingRequest(String address, boolean notifyOnly, functions.Callback callback) {
        this.address = address;
        this.notifyOnly = notifyOnly;
        this.callback = callback;
    }
}
