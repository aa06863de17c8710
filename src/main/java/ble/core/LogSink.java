package ble.core;

/** The type of Logger.INSTANCE. */
public interface LogSink {
}
