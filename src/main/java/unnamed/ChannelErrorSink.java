package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * Holds the event sink whose events and errors are handed over on another thread (see
 * DispatchRunnable kind 2 and PairTask kind 7).
 */
public final class ChannelErrorSink {
    public final EventChannel.EventSink target;

    public ChannelErrorSink(EventChannel.EventSink target) {
        this.target = target;
    }
}
