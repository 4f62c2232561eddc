package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * Sends what the location engine reports to the Dart position stream while it is listened to.
 * Kind 0 gets position maps, sent as events; kind 1 gets error codes, sent as stream errors.
 */
public final class EngineCallback implements Registration {
    public final LocationPlugin plugin;
    public final int kind;

    public EngineCallback(LocationPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public void invoke(Object value) {
        EventChannel.EventSink sink = plugin.eventSink;
        if (sink == null) {
            return;
        }
        if (kind == 0) {
            sink.success(value);
        } else {
            sink.error((String) value, "Location tracking failed", null);
        }
    }
}
