// Stand-in for the outside factory of the shared client that lang.SharedSource hands out.
package support;

import client.Client;

import java.util.function.Supplier;

public final class ClientFactory implements Supplier<Client> {
    public final int kind;

    public ClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Client get() {
        return new Client();
    }
}
