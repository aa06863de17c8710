// Stand-in for the outside helpers of failures, and equality and hashing that treat arrays by content.
package support;

import result.Failure;

import java.util.Arrays;
import java.util.Objects;

public final class ValueHelpers {
    private ValueHelpers() {
    }

    public static Failure createFailure(Throwable exception) {
        return new Failure(exception);
    }

    public static boolean deepEquals(Object first, Object second) {
        return Objects.deepEquals(first, second);
    }

    public static int deepHash(Object value) {
        // The hash of the one element, less the list's seed: 0 for null, arrays by content.
        return Arrays.deepHashCode(new Object[] {value}) - 31;
    }
}
