/*
 * Exposes the shared SingletonHolder instance to callers as the DEFAULT constant.
 */
package ble.core;

public interface Globals {
    SingletonHolder DEFAULT = SingletonHolder.INSTANCE;
}
