// Stand-in for the outside surface combination: the camera whose characteristics it is checked against.
package camera2;

import cameracompat.CharacteristicsCompat;

public final class SurfaceCombination {
    public final CharacteristicsCompat characteristics;

    public SurfaceCombination(CharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }
}
