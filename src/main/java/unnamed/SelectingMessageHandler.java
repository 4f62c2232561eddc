/*
 * Dispatches one Pigeon message by kind. The first argument is read as a Long identifier or as an
 * SslError, and the work for that kind is done. The reply is a one-element list holding the
 * result, or the error list from ReplyCallback.errorList if anything in the try throws.
 */
package unnamed;

import android.net.http.SslError;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

/**
 * Host handlers chosen by kind: 0 creates a DownloadListener, 7 a JavaScriptChannel (both under
 * the identifier Dart gives first), 17 answers SslError.hasError. Replies are [result] or an
 * error list.
 */
public final class SelectingMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final int kind;
    public final Object api;

    public SelectingMessageHandler(int kind, Object api) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List args = (List) message;
        Object result;
        try {
            switch (kind) {
                case 0: {
                    DownloadListenerCreator creator = (DownloadListenerCreator) api;
                    // The new adapter is registered under the identifier Dart supplies in args[0];
                    // a non-Long value throws inside the try and is answered as an error.
                    creator.registrar.instanceManager.register(new DownloadListenerAdapter(creator), (Long) args.get(0));
                    result = null;
                    break;
                }
                case 7: {
                    JavaScriptChannelProxyApi channelApi = (JavaScriptChannelProxyApi) api;
                    channelApi.source.instanceManager.register(new JavaScriptChannelHost(channelApi), (Long) args.get(0));
                    result = null;
                    break;
                }
                default:
                    // Kind 17, and any kind other than 0 or 7, lands here: args[0] is the SslError
                    // and args[1] the type that primaryError maps. For example, EXPIRED becomes
                    // SslError.SSL_EXPIRED, and the reply is [true] when the error includes it.
                    result = ((SslError) args.get(0)).hasError(primaryError((SslErrorType) args.get(1)));
                    break;
            }
        } catch (Throwable t) {
            // Any Throwable, including a bad argument cast, is answered as [code, message,
            // details], and the success reply is skipped.
            reply.reply(ReplyCallback.errorList(t));
            return;
        }
        reply.reply(Collections.singletonList(result));
    }

    /** The SslError constant of a type; UNKNOWN matches none. */
    static int primaryError(SslErrorType type) {
        switch (type) {
            case NOT_YET_VALID:
                return SslError.SSL_NOTYETVALID;
            case EXPIRED:
                return SslError.SSL_EXPIRED;
            case ID_MISMATCH:
                return SslError.SSL_IDMISMATCH;
            case UNTRUSTED:
                return SslError.SSL_UNTRUSTED;
            case DATE_INVALID:
                return SslError.SSL_DATE_INVALID;
            case INVALID:
                return SslError.SSL_INVALID;
            default:
                return -1;
        }
    }
}
