// Stand-in for the outside camera configuration key.
package camera;

public final class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }
}
