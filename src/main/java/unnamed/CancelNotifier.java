package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;

/** Kind 1: tells the resource channel's Dart side that request id was cancelled (runs on the main thread). */
public final class CancelNotifier implements Runnable {
    public final int kind;
    public final MethodChannel channel;
    public final String id;

    public CancelNotifier(int kind, MethodChannel channel, String id) {
        this.kind = kind;
        this.channel = channel;
        this.id = id;
    }

    @Override
    public void run() {
        channel.invokeMethod("cancel", Collections.singletonMap("id", id));
    }
}
