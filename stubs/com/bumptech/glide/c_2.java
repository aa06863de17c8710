// Stand-in for the outside helper class of this name: failures, and equality and hashing that treat arrays by content.
package com.bumptech.glide;

import result.Failure;

import java.util.Arrays;
import java.util.Objects;

public final class c_2 {
    private c_2() {
    }

    public static Failure k(Throwable exception) {
        return new Failure(exception);
    }

    public static boolean m(Object first, Object second) {
        return Objects.deepEquals(first, second);
    }

    public static int n(Object value) {
        // The hash of the one element, less the list's seed: 0 for null, arrays by content.
        return Arrays.deepHashCode(new Object[] {value}) - 31;
    }
}
