/*
 * Task that completes a write held in a holder once the stack reports a status. Kind 0 treats the
 * holder's value as a descriptor write request, and any other kind treats it as a characteristic
 * write request. Status 0 emits Unit as success, and any other status emits a failure that carries
 * the converted status and the raw status as a string.
 */
package ble.core;

import bridge.Emitter;

public final class DescriptorWriteTask implements functions.Task {
    public final int kind;
    public final int status;
    public final support.Holder holder;

    /**
     * Arguments come in the order status, holder, kind, which differs from the order the fields
     * are declared in.
     */
    public DescriptorWriteTask(int status, support.Holder holder, int kind) {
        this.kind = kind;
        this.status = status;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        result.Unit unit = result.Unit.INSTANCE;
        support.Holder holder = this.holder;
        int status = this.status;
        switch (kind) {
            case 0:
                // This branch has no try block, so an exception thrown by the emitter propagates
                // to whoever runs the task.
                if (status == 0) {
                    ((DescriptorWriteRequest) holder.value).emitter.emit(new result.Success(unit));
                    return unit;
                }

                Emitter emitter = ((DescriptorWriteRequest) holder.value).emitter;
                result.Failure failure = support.ValueHelpers.createFailure(GattUtils.failure(GattUtils.toStatus(status), "Failed to write descriptor", String.valueOf(status)));

                emitter.emit(new result.Success(failure));
                return unit;
            default:
                // Unlike kind 0, an exception thrown while emitting here is caught and only
                // logged.
                try {
                    if (status == 0) {
                        ((WriteRequest) holder.value).emitter.emit(new result.Success(unit));
                    } else {
                        Emitter emitter2 = ((WriteRequest) holder.value).emitter;
                        result.Failure failure2 = support.ValueHelpers.createFailure(GattUtils.failure(GattUtils.toStatus(status), "Failed to write", String.valueOf(status)));
                        emitter2.emit(new result.Success(failure2));
                    }
                } catch (Exception e) {
                    Logger.error("Write completion delivery failed: " + e);
                }
                return unit;
        }
    }
}
