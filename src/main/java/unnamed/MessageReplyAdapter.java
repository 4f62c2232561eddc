package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Dart's answer to JavaScriptChannel.postMessage (kind 22). A list of zero or one element is
 * success; a longer one is [code, message, details]; anything else means the channel was not
 * reached. Failures are reported like the other callback replies.
 */
public final class MessageReplyAdapter implements BasicMessageChannel.Reply<Object> {
    public final int kind;

    /** The callback is not stored: the caller has nothing to wait for. */
    public MessageReplyAdapter(int kind, Object callback) {
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        ChannelError channelError;
        if (reply instanceof List) {
            List list = (List) reply;
            if (list.size() <= 1) {
                return;
            }
            channelError = new ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
        } else {
            channelError = new ChannelError("channel-error",
                    "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.JavaScriptChannel.postMessage'.",
                    "");
        }
        CommonUtils.failure(channelError);
    }
}
