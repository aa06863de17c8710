// Stand-in for the outside camera configuration key; the library reads none of its members.
package camera;

public final class ConfigOption {
}
