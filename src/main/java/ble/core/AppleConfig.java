package ble.core;

/** The Apple part of a ConnectionPlatformConfig; the library reads none of it. */
public final class AppleConfig {
}
