package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.ResultKt;

/**
 * Decodes Dart's answer to a Pigeon callback message and hands the outcome to the callback: a list
 * of at most one element is success (its element, if any, is the value), a longer list is the
 * error triple code, message, details, and no list at all means nothing listened on the channel.
 */
public final class PigeonChannelReply implements BasicMessageChannel.Reply<Object> {
    public final CompletionCallback callback;
    public final String channelName;
    public final int kind;

    public PigeonChannelReply(CompletionCallback callback, String channelName, int kind) {
        this.callback = callback;
        this.channelName = channelName;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            callback.invoke(ResultKt.createFailure(new ChannelError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", "")));
            return;
        }
        List list = (List) reply;
        if (list.size() > 1) {
            callback.invoke(ResultKt.createFailure(new ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2))));
        } else {
            callback.invoke(list.isEmpty() ? null : list.get(0));
        }
    }
}
