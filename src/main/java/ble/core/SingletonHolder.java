/*
 * Holds one static SharedSource over a ClientFactory, shared by all callers; getClient returns the
 * value that source yields, cast to Client.
 */
package ble.core;

import client.Client;
import lang.SharedSource;
import support.ClientFactory;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE =
            new SingletonHolder();

    public static final SharedSource source = new SharedSource(new ClientFactory(6));

    public static Client getClient() {
        return (Client) source.get();
    }
}
