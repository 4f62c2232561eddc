package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.WeakHashMap;

/**
 * The downloads channel and its running tasks. No download method is defined, so every call is
 * answered as not implemented.
 */
public final class DownloadManager {
    public final MessageCodecProvider host;
    public final MethodChannel channel;
    public final WeakHashMap<Object, DownloadTask> tasks = new WeakHashMap<>();

    public DownloadManager(MessageCodecProvider host, BinaryMessenger messenger) {
        this.host = host;
        this.channel = new MethodChannel(messenger, "com.abandoft.webview_all_android/downloads");
        channel.setMethodCallHandler((call, result) -> result.notImplemented());
    }
}
