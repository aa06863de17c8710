/*
 * Wraps a single Apple-specific configuration in a final field, and derives equality, hash and
 * string form from that one field through the deep helpers in ValueHelpers.
 */
package ble.core;

public final class ConnectionPlatformConfig {
    public final AppleConfig apple;

    public ConnectionPlatformConfig(
            AppleConfig apple) {
        this.apple = apple;
    }

    @Override
    public final boolean equals(Object object) {
        // Requires the exact class rather than an instanceof check, and only then compares the
        // apple fields deeply.
        if (object != null &&
                object.getClass().equals(
                        ConnectionPlatformConfig.class)) {
            if (this == object)
                return true;
            ConnectionPlatformConfig cc = (ConnectionPlatformConfig) object;
            return support.ValueHelpers.deepEquals(
                    this.apple,
                    cc.apple);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int v = 31;
        return v * ConnectionPlatformConfig.class.hashCode() +
                support.ValueHelpers.deepHash(apple);
    }

    @Override
    public final String toString() {
        return "ConnectionPlatformConfig(apple="
                + this.apple + ")";
    }
}
