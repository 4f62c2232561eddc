package unnamed;

import android.media.MediaFormat;

/**
 * An encoder event posted to the codec callback's executor; kind 7 reports the codec's new output
 * format.
 */
public final class CallbackAction implements Runnable {
    public final int kind;
    public final MediaFormat format;

    public CallbackAction(int kind, MediaFormat format) {
        this.kind = kind;
        this.format = format;
    }

    @Override
    public void run() {
        DebugLog.logDebug("VideoEncoder", "Output format changed: " + format);
    }
}
