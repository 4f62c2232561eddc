package unnamed;

/**
 * One item of a photo batch: its capture kind (h) and its image format (c).
 */
public final class BatchItem {
    public final CaptureKind h;
    public final int c;

    public BatchItem(CaptureKind h, int c) {
        this.h = h;
        this.c = c;
    }
}
