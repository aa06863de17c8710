/*
 * Callback that tests whether a queued request belongs to the device address it was built with
 * and, if it does, completes that request with a Long value or a failure. Kind 0 handles RSSI
 * requests and any other kind handles MTU requests through DeviceRequest. The return value tells
 * whether the item matched, and nothing is emitted for an item that does not match.
 */
package ble.core;

import bridge.Emitter;
import support.Checks;

public final class RequestResultHandler implements functions.Callback {
    public final int kind;
    public final String address;
    public final int status;
    public final int value;

    /**
     * Arguments come in the order status, value, kind, address; value is the RSSI or MTU reported
     * with that status.
     */
    public RequestResultHandler(int status, int value, int kind, String address) {
        this.kind = kind;
        this.address = address;
        this.status = status;
        this.value = value;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        boolean matched = false;
        // Both failure branches use Status.FAILED with no details and do not convert the raw
        // status, unlike the read and write handlers.
        Status failed = Status.FAILED;
        int value = this.value;
        int status = this.status;
        String address = this.address;
        switch (kind) {
            case 0:
                RssiRequest request = (RssiRequest) item;
                Checks.checkNotNullParameter(request, "it");
                Emitter emitter = request.emitter;
                // Address comparison uses String.equals, so a request for a different address is
                // left alone and false is returned.
                if (request.address.equals(address)) {
                    if (status == 0) {
                        // The int value is widened to Long before emitting. For example, status 0
                        // and value -60 emit -60 as the RSSI.
                        Long rssi = Long.valueOf(value);
                        emitter.emit(new result.Success(rssi));
                    } else {
                        result.Failure failure = support.ValueHelpers.createFailure(GattUtils.failure(failed, "Failed to read RSSI", null));
                        emitter.emit(new result.Success(failure));
                    }
                    matched = true;
                }
                return matched;
            default:
                DeviceRequest request2 = (DeviceRequest) item;
                Checks.checkNotNullParameter(request2, "it");
                Emitter emitter2 = request2.emitter;
                if (request2.deviceAddress.equals(address)) {
                    if (status == 0) {
                        // An MTU of 247 with status 0 is emitted as 247.
                        Long mtu = Long.valueOf(value);
                        emitter2.emit(new result.Success(mtu));
                    } else {
                        result.Failure failure2 = support.ValueHelpers.createFailure(GattUtils.failure(failed, "Failed to change MTU", null));
                        emitter2.emit(new result.Success(failure2));
                    }
                    matched = true;
                }
                return matched;
        }
    }
}
