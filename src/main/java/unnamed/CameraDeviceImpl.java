package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.util.List;

/**
 * An opened camera2 device, with its session callbacks delivered on handler.
 */
public final class CameraDeviceImpl {
    public final CameraDevice device;
    public final Handler handler;

    public CameraDeviceImpl(CameraDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    /**
     * Asks the device for a constrained high-speed session over surfaces; false when the device
     * refuses at once, true when the outcome will reach callback.
     */
    public boolean createHighSpeedSession(List<Surface> surfaces, CaptureSessionCallback callback) {
        try {
            device.createConstrainedHighSpeedCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    callback.onConfigured(session);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    callback.onConfigureFailed();
                }
            }, handler);
            return true;
        } catch (CameraAccessException | IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
            Log.w("CXCP", "createConstrainedHighSpeedCaptureSession failed on " + device.getId(), e);
            return false;
        }
    }
}
