// Stand-in for the outside reply handle that goes to the listener with each connection event.
package bridge;

public final class ReplyHandler {
    public final int flags;

    public ReplyHandler(int flags) {
        this.flags = flags;
    }
}
