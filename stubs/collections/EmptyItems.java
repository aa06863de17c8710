// Stand-in for the outside shared empty list.
package collections;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyItems() {
    }
}
