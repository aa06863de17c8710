/*
 * Enumerates the two write types, with and without response, tagged 0 and 1, plus a shared lookup.
 */
package ble.core;

public enum WriteType {
    /** Write with response */
    WITH_RESPONSE(0),
    /** Write without response */
    WITHOUT_RESPONSE(1);

    public static final WriteTypeLookup LOOKUP =
            new WriteTypeLookup(2);

    public final int value;

    WriteType(int value) {
        this.value = value;
    }
}
