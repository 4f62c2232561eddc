package unnamed;

/**
 * One item of a photo batch: its capture kind and its image format.
 */
public final class BatchItem {
    public final CaptureKind captureKind;
    public final int format;

    public BatchItem(CaptureKind captureKind, int format) {
        this.captureKind = captureKind;
        this.format = format;
    }
}
