/*
 * Pairs a Bluetooth device with an int bond state and gives the pair value semantics: equality
 * requires equal devices, by Checks.areEqual, and identical states, and the string form shows both
 * fields.
 */
package ble.core;

import android.bluetooth.BluetoothDevice;
import support.Checks;

/** A change of a BLE device's bond state. */
public final class BondStateChange {
    public final BluetoothDevice device;
    public final int state;

    public BondStateChange(BluetoothDevice device, int value) {
        this.device = device;
        this.state = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || !(object instanceof BondStateChange))
            return false;
        BondStateChange other = (BondStateChange) object;
        if (!Checks.areEqual(device, other.device)) {
            return false;
        }
        if (!(state == other.state))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = device.hashCode();
        // Mixes the state into the device hash with the usual multiplier of 31, so changes that
        // differ only in state usually hash apart.
        result = 31 * result + Integer.hashCode(state);
        return result;
    }

    @Override
    public final String toString() {
        return "BondStateChange(device=" + device + ", state=" + state + ")";
    }
}
