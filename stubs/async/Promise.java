// Stand-in for the outside promise: the first settle wins and every later one is refused.
package async;

import java.util.concurrent.CompletableFuture;

public final class Promise {
    private final CompletableFuture<Object> future = new CompletableFuture<>();

    /** Returns true only for the call that settled this promise. */
    public boolean settle(Object value) {
        return future.complete(value);
    }
}
