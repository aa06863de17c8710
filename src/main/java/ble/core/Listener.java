package ble.core;

import bridge.ReplyHandler;

/** Implemented by the library's caller to receive connection events. */
public interface Listener {
    void onEvent(String address, boolean connected, String error, ReplyHandler reply);
}
