package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Holds the capture callback that capture results are forwarded to.
 */
public final class CaptureCallbackHolder {
    public final CameraCaptureSession.CaptureCallback target;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback target) {
        this.target = target;
    }
}
