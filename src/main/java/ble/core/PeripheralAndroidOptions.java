/*
 * Android-specific peripheral options that say whether manufacturer data and services go in the
 * scan response. Both fields are boxed Booleans and may be null, and equals and hashCode treat
 * null as a value distinct from false. The two methods compare and hash the same two fields
 * through support.ValueHelpers, so any field added later must go into both.
 */
package ble.core;

public final class PeripheralAndroidOptions {
    public final Boolean addManufacturerDataInScanResponse;
    public final Boolean addServicesInScanResponse;

    public PeripheralAndroidOptions(Boolean addManufacturerDataInScanResponse, Boolean addServicesInScanResponse) {
        this.addManufacturerDataInScanResponse = addManufacturerDataInScanResponse;
        this.addServicesInScanResponse = addServicesInScanResponse;
    }

    @Override
    public final boolean equals(Object o) {
        // The exact class must match; a null argument or an object of another class is never
        // equal.
        if (o == null || !o.getClass().equals(PeripheralAndroidOptions.class)) {
            return false;
        }

        // The same instance skips the field comparisons and is equal.
        if (this != o) {
            PeripheralAndroidOptions options = (PeripheralAndroidOptions) o;

            if (!support.ValueHelpers.deepEquals(this.addManufacturerDataInScanResponse, options.addManufacturerDataInScanResponse)) {
                return false;
            }

            if (!support.ValueHelpers.deepEquals(this.addServicesInScanResponse, options.addServicesInScanResponse)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the class hash times 31, adds the first field's hash and multiplies
        // by 31 again, then adds the second field's hash.
        int h = PeripheralAndroidOptions.class.hashCode() * 31;

        h = (h + support.ValueHelpers.deepHash(this.addManufacturerDataInScanResponse)) * 31;

        return h + support.ValueHelpers.deepHash(this.addServicesInScanResponse);
    }

    @Override
    public final String toString() {
        // String concatenation prints a null option as "null".
        return "PeripheralAndroidOptions(addManufacturerDataInScanResponse=" + this.addManufacturerDataInScanResponse + ", addServicesInScanResponse=" + this.addServicesInScanResponse + ")";
    }
}
