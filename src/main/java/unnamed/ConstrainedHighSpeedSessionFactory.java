/*
 * Creates a constrained high-speed capture session from a map of outputs. Surfaces are taken from
 * the map values. If the device refuses the session, the callback gets onConfigureFailed and a
 * failure result is returned. Otherwise the map is resolved against the graph config into the
 * surface combination of the returned session.
 */
package unnamed;

import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConstrainedHighSpeedSessionFactory implements CaptureSessionFactory {
    public final GraphConfig config;

    public ConstrainedHighSpeedSessionFactory(GraphConfig config, CompatibilityLogger logger) {
        this.config = config;
    }

    @Override
    public final CaptureSessionResult createCaptureSession(CameraDeviceImpl cameraDevice, Map surfaceMap, CaptureSessionCallback callback) {
        List<Surface> surfaces = new ArrayList<>(surfaceMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) surfaceMap.entrySet()) {
            Surface surfaceValue = (Surface) entry.getValue();
            surfaces.add(surfaceValue);
        }
        if (!cameraDevice.createHighSpeedSession(surfaces, callback)) {
            Log.w("CXCP", "Failed to create ConstrainedHighSpeedCaptureSession from " + cameraDevice + " for " + callback + "!");
            // The callback learns of the failure here as well as through the returned value.
            callback.onConfigureFailed();
            return SessionFailure.INSTANCE;
        }

        SurfaceCombination surfaceCombination = SurfaceConfigurator.configure(surfaceMap, config);

        return new ConstrainedSession(OutputConfig.HIGH_SPEED, surfaceCombination);
    }
}
