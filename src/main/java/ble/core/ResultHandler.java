/*
 * Acts as a callback whose behavior depends on a case number fixed at construction, with the
 * argument and payload fields meaning different things in each case. Cases 0 to 4 take a queued
 * request of a specific kind and, when its address equals the argument, push a failure built from
 * the payload BleException to that request and return true. The default case takes a finished
 * service-discovery result and resolves a promise with the list of service UUIDs, or with null.
 */
package ble.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import async.Promise;
import collections.Iterables;
import functions.Callback;
import result.Failure;
import result.Success;
import result.Unit;
import support.Checks;
import support.ResultCallback;

public final class ResultHandler
implements Callback {
    /**
     * An address string in cases 0 to 4; in the default case, the ResultCallback handed to
     * Manager.resolve.
     */
    public final Serializable argument;
    /**
     * A BleException used as the failure in cases 0 to 4; in the default case, the Promise to
     * resolve.
     */
    public final Object payload;
    public final int caseId;

    public ResultHandler(Serializable argument, Object payload, int i) {
        this.caseId = i;
        this.argument = argument;
        this.payload = payload;
    }

    // Cases 0-4 fail the request whose address matches the argument; the default case completes with the service UUIDs.
    @Override
    public final Object invoke(Object item) {
        int i = this.caseId;
        boolean matched = false;
        switch (i) {
            default:
                ResultCallback callback = (ResultCallback) this.argument;
                Promise promise = (Promise) this.payload;
                // item must be a Success whose value is either a Failure or a list of GattService.
                Object object = ((Success) item).value;
                if (!(object instanceof Failure)) {
                    Iterable iterable = (List) object;
                    Iterable list = null;
                    // A null list is passed on to resolve as null, not as an empty list.
                    if (iterable != null) {
                        List collection = new ArrayList(Iterables.collectionSizeOrDefault(iterable));
                        for (Object next : (List<GattService>) iterable) {
                            // Only each service's uuid is kept; characteristics and descriptors
                            // are dropped.
                            collection.add(((GattService) next).uuid);
                        }
                        list = collection;
                    }
                    Manager.resolve(callback, promise, (List<String>) list);
                } else {
                    // A failure resolves with null, just as a null list does, so the resolved
                    // value alone cannot tell the two apart.
                    Manager.resolve(callback, promise, null);
                }
                return Unit.INSTANCE;
            case 0:
                ReadRequest request = (ReadRequest) item;
                Checks.checkNotNullParameter(request, "it");
                // A request for a different address is skipped, and the case returns false.
                if (request.address.equals((String) this.argument)) {
                    request.emitter.emit(new Success(support.ValueHelpers.createFailure((BleException) this.payload)));
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 1:
                SubscriptionRequest subscriptionRequest = (SubscriptionRequest) item;
                Checks.checkNotNullParameter(subscriptionRequest, "it");
                if (subscriptionRequest.address.equals((String) this.argument)) {
                    subscriptionRequest.emitter.emit(new Success(support.ValueHelpers.createFailure((BleException) this.payload)));
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 2:
                DeviceRequest deviceRequest = (DeviceRequest) item;
                Checks.checkNotNullParameter(deviceRequest, "it");
                // Device requests carry their address in deviceAddress rather than in address.
                if (deviceRequest.deviceAddress.equals((String) this.argument)) {
                    deviceRequest.emitter.emit(new Success(support.ValueHelpers.createFailure((BleException) this.payload)));
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 3:
                PendingRequest pendingRequest = (PendingRequest) item;
                Checks.checkNotNullParameter(pendingRequest, "it");
                if (pendingRequest.address.equals((String) this.argument)) {
                    // Pending requests are answered through their callback rather than an emitter,
                    // but with the same Success-wrapped failure.
                    pendingRequest.callback.invoke(new Success(support.ValueHelpers.createFailure((BleException) this.payload)));
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 4:
                RssiRequest rssiRequest = (RssiRequest) item;
                Checks.checkNotNullParameter(rssiRequest, "it");
                if (rssiRequest.address.equals((String) this.argument)) {
                    rssiRequest.emitter.emit(new Success(support.ValueHelpers.createFailure((BleException) this.payload)));
                    matched = true;
                }
                return Boolean.valueOf(matched);
        }
    }
}
