package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads a camera's characteristics.
 */
public interface CharacteristicsReader {
    /** The value of key, or null when the camera does not list it. */
    Object get(CameraCharacteristics.Key key);
}
