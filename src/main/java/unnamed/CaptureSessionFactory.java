package unnamed;

import java.util.Map;

/**
 * Creates a capture session on a camera device for a map of outputs to surfaces.
 */
public interface CaptureSessionFactory {
    CaptureSessionResult createCaptureSession(CameraDeviceImpl cameraDevice, Map surfaceMap, CaptureSessionCallback callback);
}
