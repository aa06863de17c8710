// Stand-in for the outside collection helpers.
package collections;

import java.util.Collection;

public final class Iterables {
    private Iterables() {
    }

    /** A Collection's size, else 10: a capacity hint. */
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
