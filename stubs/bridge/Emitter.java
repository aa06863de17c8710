// Stand-in for the caller's end of a pending request: it gets a result.Success holding the answer or a result.Failure.
package bridge;

public interface Emitter {
    void emit(Object result);
}
