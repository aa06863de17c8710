// Stand-in for the outside failed result: holds the Throwable it was made from.
package result;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
