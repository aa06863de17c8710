// Stand-in for the outside result wrapper that an emitter or callback receives.
package result;

public final class Success {
    public final Object value;

    public Success(Object value) {
        this.value = value;
    }
}
