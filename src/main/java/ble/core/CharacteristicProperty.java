package ble.core;

public enum CharacteristicProperty {
    /** Characteristic broadcast property */
    BROADCAST(0),
    /** Characteristic read property */
    READ(1),
    /** Characteristic write without response property */
    WRITE_WITHOUT_RESPONSE(2),
    /** Characteristic write property */
    WRITE(3),
    /** Characteristic notify property */
    NOTIFY(4),
    /** Characteristic indicate property */
    INDICATE(5),
    /** Characteristic authenticated signed writes property */
    AUTHENTICATED_SIGNED_WRITES(6),
    /** Characteristic extended properties property */
    EXTENDED_PROPERTIES(7);

    public static final NotifyModeLookup LOOKUP =
            new NotifyModeLookup(3);

    /**
     * value is the bit position in the GATT properties mask: the bit is 1 << value, so NOTIFY (4)
     * is 16.
     */
    public final int value;

    CharacteristicProperty(int value) {
        this.value = value;
    }
}
