/*
 * Runnable that reports an event for one device address to the manager's listener, if one is set
 * when it runs. The kind picks the flag passed to the listener: kind 1 passes true, and every
 * other kind passes false.
 */
package ble.core;

import bridge.ReplyHandler;
import support.Checks;

public final class CallbackNotifier implements Runnable {
    public final int kind;
    public final Manager owner;
    public final String address;

    public CallbackNotifier(Manager owner, String address, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void run() {
        Manager owner = this.owner;
        switch (kind) {
            case 0:
                // The listener is read when run executes, not at construction, so a listener
                // cleared in between means nothing is sent.
                Listener state = owner.listener;
                if (state != null) {
                    ReplyHandler replyHandler = new ReplyHandler(16);
                    state.onEvent(this.address, false, null, replyHandler);
                }
                break;
            case 1:
                Listener currentState = owner.listener;
                if (currentState != null) {
                    ReplyHandler notificationHandler = new ReplyHandler(16);
                    currentState.onEvent(this.address, true, null, notificationHandler);
                }
                break;
            default:
                // Only this branch passes the address through Checks.checkNotNull before the
                // listener is called.
                Listener s = owner.listener;
                if (s != null) {
                    String address = this.address;
                    Checks.checkNotNull(address);
                    ReplyHandler replyHandler = new ReplyHandler(16);
                    s.onEvent(address, false, null, replyHandler);
                }
                break;
        }
    }
}
