package unnamed;

import android.graphics.ImageFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Priority orders for sorting photo batches: capture kinds and image formats, lowest priority
 * first.
 */
public abstract class OrderTables {
    public static final List CAPTURE_KIND_ORDER = Collections.unmodifiableList(Arrays.asList(CaptureKind.values()));

    public static final List FORMAT_ORDER = Collections.unmodifiableList(Arrays.asList(
            new IndexKey(ImageFormat.PRIVATE),
            new IndexKey(ImageFormat.YUV_420_888),
            new IndexKey(ImageFormat.JPEG),
            new IndexKey(ImageFormat.JPEG_R),
            new IndexKey(ImageFormat.RAW10),
            new IndexKey(ImageFormat.RAW_SENSOR)));
}
