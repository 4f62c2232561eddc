/*
 * Static wrappers around platform camera, surface, biometric and foreground-service calls. The
 * three image-reader factories differ only in pixel format, how many images may be held at once
 * and GPU usage flags. The surface helpers only queue visibility changes on a transaction that the
 * caller applies.
 */
package unnamed;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.hardware.biometrics.BiometricPrompt;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.view.Surface;
import android.view.SurfaceControl;

import org.evleria.wear_location.LocationService;

public abstract class CameraCompatHelper {

    public static ImageReader createRgbaImageReader(int width, int height) {
        // Up to 3 images at once, flagged so the GPU can both draw into the buffers and sample
        // from them.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    public static ImageReader createVideoImageReader(int width, int height) {
        // PRIVATE leaves the buffer layout to the device; 7 images may be held at once, against 4
        // for the preview reader.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static ImageReader createPreviewImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 4, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static ImageWriter createImageWriter(int format, Surface writerSurface) {
        // At most one input image can be dequeued at a time, and format sets the format of images
        // written to writerSurface.
        return ImageWriter.newInstance(writerSurface, 1, format);
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static void setConfirmationRequired(BiometricPrompt.Builder builder,
                                        boolean required) {
        builder.setConfirmationRequired(required);
    }

    public static void hideSurface(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        transaction.setVisibility(surface, /* visible */ false);
    }

    public static void startForegroundNotification(LocationService service, Notification notification) {
        // 7301 is passed as the notification id, and the location type declares the kind of
        // foreground work.
        service.startForeground(7301, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }

    public static void showSurface(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        transaction.setVisibility(surface, /* visible */ true);
    }
}
