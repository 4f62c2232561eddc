package unnamed;

import android.util.Size;

/**
 * A surface of an image format and size; subclasses say its dynamic range.
 */
public abstract class SizedSurfaceBase {
    public final int format;
    public final Size size;

    protected SizedSurfaceBase(int format, Size size) {
        this.format = format;
        this.size = size;
    }

    public abstract DynamicRangeSpec getDynamicRange();
}
