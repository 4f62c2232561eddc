/*
 * Forwards one page-started download to Dart. run() first checks that the listener adapter is
 * still in the registrar's instance manager. If it is not, run() reports a missing-instance error
 * and sends nothing. Otherwise it sends the adapter and the five download values as one list, with
 * this task as the reply handler. reply() turns an error list or a non-list answer into a
 * ChannelError and passes it to CommonUtils.failure.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.List;

/**
 * Sends one download the page started to Dart as DownloadListener.onDownloadStart, while the
 * listener is still registered. Dart's answer is only checked for an error.
 */
public final class DownloadStartTask implements Runnable, BasicMessageChannel.Reply<Object> {
    public final DownloadListenerAdapter listener;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimetype;
    public final long contentLength;

    public DownloadStartTask(DownloadListenerAdapter listener, String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        this.listener = listener;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        // The registrar is reached through the adapter's own listener; it supplies the instance
        // manager, messenger and codec used below.
        MessageCodecProvider registrar = listener.listener.registrar;
        if (!registrar.instanceManager.containsInstance(listener)) {
            PigeonErrors.report(new PlatformError("missing-instance-error",
                    "Callback to `DownloadListener.onDownloadStart` failed because native instance was not in the instance manager.", ""));
            return;
        }
        // A new channel is made for each call. The list is positional: listener, url, user agent,
        // content disposition, mime type, then length.
        new BasicMessageChannel<Object>(registrar.messenger,
                "com.abandoft.pigeon.webview_all_android.DownloadListener.onDownloadStart", registrar.getCodec())
                .send(Arrays.asList(listener, url, userAgent, contentDisposition, mimetype, contentLength), this);
    }

    @Override
    public void reply(Object reply) {
        ChannelError channelError;
        if (reply instanceof List) {
            List list = (List) reply;
            // An empty or one-element list counts as success. A longer list is read as code,
            // message and details at indexes 0 to 2.
            if (list.size() <= 1) {
                return;
            }
            channelError = new ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
        } else {
            // Any answer that is not a List, null included, is reported as a channel-error.
            channelError = new ChannelError("channel-error",
                    "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.DownloadListener.onDownloadStart'.",
                    "");
        }
        CommonUtils.failure(channelError);
    }
}
