package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads a camera's characteristics by key.
 */
public interface CameraMetadataSource {
    /**
     * Returns the value of the key, or null when the camera does not list it.
     */
    Object getCharacteristic(CameraCharacteristics.Key key);
}
