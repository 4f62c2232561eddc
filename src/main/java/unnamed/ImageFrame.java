/*
 * Wraps an android.media.Image and copies its format, size and timestamp at construction, so those
 * fields keep their values after close releases the image. getNativeObject returns the Image, or
 * its HardwareBuffer on newer releases, and null for any other requested type.
 */
package unnamed;

import android.hardware.HardwareBuffer;
import android.media.Image;
import android.os.Build;

public final class ImageFrame implements Scope {
    public final Image image;

    public final int format, width, height;
    public final long timestamp;

    public ImageFrame(Image image) {
        this.image = image;

        this.format = image.getFormat();
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.timestamp = image.getTimestamp();
    }

    @Override
    public final void close() {
        image.close();
    }

    @Override
    public final Object getNativeObject(ClassRef type) {
        if (type.equals(ClassRefs.of(Image.class))) {
            return image;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1
                && type.equals(ClassRefs.of(HardwareBuffer.class))) {
            // Reached only when SDK_INT > O_MR1, that is API 28 or later, where
            // Image.getHardwareBuffer exists.
            return image.getHardwareBuffer();
        } else return null;
    }

    @Override
    public final String toString() {
        String objectStr;
        {
            // Example: width 640, height 480 and timestamp 1000 give Image-<fmt>-w640h480-t1000,
            // with <fmt> the text IndexKey returns for the format.
            String fmt = IndexKey.describe(format);
            objectStr = "Image-" + fmt + "-" + "w" + width + "h" + height + "-" + "t" + timestamp;
        }
        return objectStr;
    }
}
