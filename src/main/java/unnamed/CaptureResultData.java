package unnamed;

import android.hardware.camera2.CaptureResult;

/**
 * The camera2 result of one capture.
 */
public final class CaptureResultData {
    public final CaptureResult captureResult;

    public CaptureResultData(CaptureResult captureResult) {
        this.captureResult = captureResult;
    }
}
