package ble.core;

import android.util.Log;

/** Writes the library's errors to android.util.Log under one tag. */
public final class Logger implements LogSink {
    public static final String TAG = "BleCore";
    public static final LogSink INSTANCE = new Logger();

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
