// Stand-in for the outside callback that receives a device's service UUIDs (or null).
package support;

import java.io.Serializable;
import java.util.List;

public interface ResultCallback extends Serializable {
    void invoke(List<String> uuids);
}
