/*
 * One handler type serves five channels, and kind picks the call. Arguments arrive as a list:
 * args[0] is the target settings or storage object and args[1] the value or site. The synchronous
 * calls reply after the switch with a one-null list, while the browsing-data deletions return
 * early and reply from their completion callback, run on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebStorageBoundaryInterface;

/**
 * WebSettingsCompat 14 setPaymentRequestEnabled and 15 setWebAuthenticationSupport; WebStorage
 * 16 deleteAllData, 17 deleteBrowsingData and 18 deleteBrowsingDataForSite. The browsing-data
 * deletions are answered once the provider reports them done.
 */
public final class WebStorageCallHandler implements BasicMessageChannel.MessageHandler<Object> {
    /**
     * Kinds 14 to 17 have their own cases; every other value falls to deleteBrowsingDataForSite.
     */
    public final int kind;
    public final Object api;

    public WebStorageCallHandler(int kind, Object api) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List args = (List) message;
        try {
            switch (kind) {
                case 14:
                    // A null Boolean argument fails on unboxing, and the catch below reports it as
                    // an error reply.
                    MethodRouter.settings((WebSettings) args.get(0), "PAYMENT_REQUEST").setPaymentRequestEnabled((Boolean) args.get(1));
                    break;
                case 15:
                    MethodRouter.settings((WebSettings) args.get(0), "WEB_AUTHENTICATION")
                            .setWebauthnSupport(((Number) args.get(1)).intValue());
                    break;
                case 16:
                    ((WebStorage) args.get(0)).deleteAllData();
                    break;
                case 17:
                    storage((WebStorage) args.get(0)).deleteBrowsingData(mainThread(),
                            () -> reply.reply(Collections.singletonList(null)));
                    // Returning here skips the final reply, so Dart gets exactly one reply, sent
                    // when the deletion completes.
                    return;
                default:
                    storage((WebStorage) args.get(0)).deleteBrowsingDataForSite((String) args.get(1), mainThread(),
                            () -> reply.reply(Collections.singletonList(null)));
                    return;
            }
        } catch (Throwable t) {
            // Only exceptions thrown before the switch ends are caught here, including the
            // unsupported-feature exception from storage().
            reply.reply(ReplyCallback.errorList(t));
            return;
        }
        reply.reply(Collections.singletonList(null));
    }

    private static WebStorageBoundaryInterface storage(WebStorage storage) {
        // The feature check comes before the conversion, so a provider without it fails through
        // FeatureFlags' exception.
        if (!FeatureFlags.isEnabled("DELETE_BROWSING_DATA")) {
            throw FeatureFlags.unsupportedException();
        }
        return WebkitGlue.cast(WebStorageBoundaryInterface.class, WebkitGlue.factory.getConverter().convertWebStorage(storage));
    }

    private static Executor mainThread() {
        // Each call builds a new Handler on the main looper, and its post method serves as the
        // Executor.
        return new Handler(Looper.getMainLooper())::post;
    }
}
