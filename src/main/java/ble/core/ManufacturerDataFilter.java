/*
 * Immutable manufacturer-data scan filter made of a company identifier, a payload prefix and a
 * payload mask, with value equality and a hash code. Both equals and hashCode use
 * support.ValueHelpers over the same three fields, so a field added to one must be added to the
 * other to keep equal objects hashing equal.
 */
package ble.core;

import java.util.Arrays;

public final class ManufacturerDataFilter {
    public final long companyIdentifier;
    public final byte[] payloadPrefix;
    public final byte[] payloadMask;

    public ManufacturerDataFilter(long companyIdentifier, byte[] payloadPrefix, byte[] payloadMask) {
        this.companyIdentifier = companyIdentifier;
        this.payloadPrefix = payloadPrefix;
        this.payloadMask = payloadMask;
    }

    @Override
    public final boolean equals(Object o) {
        // Requiring the exact class rather than instanceof means only another
        // ManufacturerDataFilter can be equal.
        if (o == null || !o.getClass().equals(ManufacturerDataFilter.class)) {
            return false;
        }

        // The same instance is equal without comparing fields.
        if (this != o) {
            ManufacturerDataFilter filter = (ManufacturerDataFilter) o;

            if (!support.ValueHelpers.deepEquals(this.companyIdentifier, filter.companyIdentifier)) {
                return false;
            }
            if (!support.ValueHelpers.deepEquals(this.payloadPrefix, filter.payloadPrefix)) {
                return false;
            }
            if (!support.ValueHelpers.deepEquals(this.payloadMask, filter.payloadMask)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the class's own hash and folds in each field as h = (h + fieldHash)
        // * 31, except that the last field is added without a final multiply.
        int h = ManufacturerDataFilter.class.hashCode() * 31;

        h = (h + support.ValueHelpers.deepHash(this.companyIdentifier)) * 31;
        h = (h + support.ValueHelpers.deepHash(this.payloadPrefix)) * 31;

        return h + support.ValueHelpers.deepHash(this.payloadMask);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the byte values, or "null" for a null array, rather than the
        // array's identity string.
        return "ManufacturerDataFilter(companyIdentifier=" + this.companyIdentifier + ", payloadPrefix=" + Arrays.toString(this.payloadPrefix) + ", payloadMask=" + Arrays.toString(this.payloadMask) + ")";
    }
}
