/*
 * Unchecked exception that carries an error code, a message and optional details, and reports the
 * stored message from getMessage.
 */
package ble.core;

import support.Checks;

public final class BleException extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public BleException(String code, String message, String details) {
        super();
        // Only the code is checked for null; the message and details may be null.
        Checks.checkNotNullParameter(code, "code");
        this.code = code;
        this.message = message;
        this.details = details;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
