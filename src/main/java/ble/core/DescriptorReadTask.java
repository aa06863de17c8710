/*
 * Task that completes a descriptor read request held in a holder: status 0 emits the read bytes,
 * and any other status emits a failure built from that status.
 */
package ble.core;

import bridge.Emitter;

public final class DescriptorReadTask implements functions.Task {
    public final int status;
    public final support.Holder holder;
    public final byte[] value;

    public DescriptorReadTask(int status, support.Holder holder, byte[] value) {
        this.status = status;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final Object call() {
        int status = this.status;
        support.Holder holder = this.holder;

        // Status 0 is the Android GATT success code; any other value is treated as an error.
        if (status == 0) {
            ((DescriptorReadRequest) holder.value).emitter.emit(new result.Success(this.value));
        } else {
            Emitter emitter = ((DescriptorReadRequest) holder.value).emitter;
            // The raw status is converted to a Status for the error and is also kept as its
            // decimal string in the details, so 133 gives the details "133".
            result.Failure failure = support.ValueHelpers.createFailure(GattUtils.failure(GattUtils.toStatus(status), "Failed to read descriptor", String.valueOf(status)));

            emitter.emit(new result.Success(failure));
        }

        return result.Unit.INSTANCE;
    }
}
