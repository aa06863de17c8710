// Stand-in for the outside stream use-case option.
package camera2;

import camera.ConfigOption;

public final class StreamUseCases {
    public static final ConfigOption OPTION = new ConfigOption();

    private StreamUseCases() {
    }
}
