/*
 * Watches capture results for the frame where auto-exposure has settled at a requested exposure
 * compensation, then passes that value to the controller. Each completed capture is checked on its
 * own, so the controller may be told on more than one frame.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

public final class AeReadyCallback implements CaptureResultListener {
    public final int targetValue;
    public final ExposureControllerRef controller;

    public AeReadyCallback(int targetValue, ExposureControllerRef controller) {
        this.targetValue = targetValue;
        this.controller = controller;
    }

    @Override
    public final void onCaptureCompleted(CaptureSessionContext session, long requestId, CaptureResultHolder result) {
        CaptureResultData res = result.resultData;
        Integer aeState = res.captureResult.get(CaptureResult.CONTROL_AE_STATE);
        Integer compensation = res.captureResult.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);

        // When the AE state is reported, a matching compensation is not enough: AE must also be
        // converged, locked or asking for flash.
        if (aeState != null && compensation != null) {
            if ((aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED || aeState == CaptureResult.CONTROL_AE_STATE_LOCKED || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) && compensation == targetValue) {
                controller.complete(targetValue);
            }
            return;
        }

        // Results with no AE state fall back to the compensation match alone; a missing
        // compensation never completes.
        if (compensation != null && compensation == targetValue) {
            controller.complete(targetValue);
        }
    }
}
