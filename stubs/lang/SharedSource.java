// Stand-in for the outside lazy holder: makes its value on the first get(), once, thread-safely.
package lang;

import java.util.function.Supplier;

public final class SharedSource {
    private final Supplier<?> factory;
    private Object value;
    private boolean made;

    public SharedSource(Supplier<?> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (!made) {
            value = factory.get();
            made = true;
        }
        return value;
    }
}
