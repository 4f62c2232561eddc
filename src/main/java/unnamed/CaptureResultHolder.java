package unnamed;

/**
 * Holds the result data of one completed capture.
 */
public final class CaptureResultHolder {
    public final CaptureResultData resultData;

    public CaptureResultHolder(CaptureResultData resultData) {
        this.resultData = resultData;
    }
}
