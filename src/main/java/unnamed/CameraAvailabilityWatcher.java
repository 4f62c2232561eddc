package unnamed;

import android.hardware.camera2.CameraManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the cameras the camera service reports as available.
 */
public final class CameraAvailabilityWatcher extends CameraManager.AvailabilityCallback {
    public final Set<String> availableIds = Collections.synchronizedSet(new HashSet<>());

    @Override
    public void onCameraAvailable(String cameraId) {
        availableIds.add(cameraId);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        availableIds.remove(cameraId);
    }
}
