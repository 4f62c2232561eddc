/*
 * Funnels camera availability events into one Runnable; onChange learns neither which camera
 * changed nor whether it became available or unavailable.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

/**
 * Runs onChange whenever a camera becomes available or unavailable.
 */
public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final Runnable onChange;

    public CameraAvailabilityCallback(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        onChange.run();
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        onChange.run();
    }
}
