package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * The WebView plugin's Pigeon registrar: the messenger, the instance manager shared by every
 * channel, the current context (the application, or the Activity while one is attached) and the
 * one codec that turns registered instances into identifiers.
 */
public class MessageCodecProvider {
    public BinaryMessenger messenger;
    public InstanceManager instanceManager;
    public Context context;
    public FlutterAssetSource assetSource;
    public ChannelCodec codec;
    /** The utility-channel manager, which new views are handed to for their new-window requests. */
    public WebViewManager webViewManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Built on first use, so it sees the instance manager set by the plugin. */
    public MessageCodec<Object> getCodec() {
        if (codec == null) {
            codec = new ChannelCodec(this);
        }
        return codec;
    }

    /** Runs the task on the main thread, where every Flutter API call must be made. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }
}
