package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Told how creating a capture session went.
 */
public interface CaptureSessionCallback {
    void onConfigured(CameraCaptureSession session);

    void onConfigureFailed();
}
