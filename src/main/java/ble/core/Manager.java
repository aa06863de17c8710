package ble.core;

import async.Promise;
import support.ResultCallback;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Created by the library's caller. Holds the listener for connection events and the latest
 * service UUIDs of each device address.
 */
public final class Manager {
    public Listener listener;
    public final ConcurrentHashMap<String, List<String>> services = new ConcurrentHashMap<>();

    /**
     * The first call for a promise settles it and hands uuids, which may be null, to the callback;
     * a later call for the same promise does nothing.
     */
    public static void resolve(ResultCallback callback, Promise promise, List<String> uuids) {
        if (promise.settle(uuids)) {
            callback.invoke(uuids);
        }
    }

    public void cacheServices(String address, List<String> uuids) {
        services.put(address, uuids);
    }
}
