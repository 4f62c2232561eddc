/*
 * A sized surface with a format and a size whose dynamic range is always the default.
 */
package unnamed;

import android.util.Size;

public final class SizedResolution extends SizedSurfaceBase {

    @Override
    public final DynamicRangeSpec getDynamicRange() {
        return DynamicRanges.DEFAULT;
    }

    public SizedResolution(int format, Size size) {
        super(format, size);
    }
}
