package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Result;

/**
 * Completes an asynchronous Pigeon call. The outcome is a plain value or a Result.Failure; with a
 * reply it is answered as [value] or [code, message, details], and with none (the notices the
 * host sends itself) only a failure is logged. The kind names the call it completes.
 */
public final class ReplyCallback implements Transformer {
    public final BasicMessageChannel.Reply reply;
    public final int kind;

    public ReplyCallback(BasicMessageChannel.Reply reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }

    /** The same completion, for ResultHolder's delivery. */
    @Override
    public Object transform(Object outcome) {
        invoke(outcome);
        return null;
    }

    /** The Pigeon error reply: [code, message, details]. */
    public static List<Object> errorList(Throwable error) {
        if (error instanceof ChannelError) {
            ChannelError channelError = (ChannelError) error;
            return Arrays.asList(channelError.code, channelError.message, channelError.details);
        }
        if (error instanceof PlatformError) {
            PlatformError platformError = (PlatformError) error;
            return Arrays.asList(platformError.code, platformError.message, platformError.details);
        }
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }

    public void invoke(Object outcome) {
        if (!(outcome instanceof Result.Failure)) {
            if (reply != null) {
                reply.reply(Collections.singletonList(outcome));
            }
            return;
        }
        Throwable error = ((Result.Failure) outcome).exception;
        if (reply == null) {
            Log.e("webview_all", "Pigeon call " + kind + " failed.", error);
            return;
        }
        reply.reply(errorList(error));
    }
}
