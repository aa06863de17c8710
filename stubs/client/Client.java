// Stand-in for the outside shared client; the library calls none of its members.
package client;

public final class Client {
}
