/*
 * A kind of 23 registers a new WebChromeClientImpl under the Long identifier in the first
 * argument. Any other kind reaches the provider's boundary settings for the first argument's
 * WebSettings and applies the second argument as the darkening flag. A throwable from either path
 * becomes an error reply. Success replies with a one-element list holding null.
 */
package unnamed;

import android.webkit.WebSettings;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Kind 23 creates a WebChromeClient under the identifier Dart gives; kind 28 sets
 * WebSettingsCompat.setAlgorithmicDarkeningAllowed through the provider.
 */
public final class MethodRouter implements BasicMessageChannel.MessageHandler<Object> {
    public final int kind;
    public final NonNullHolder api;

    public MethodRouter(int kind, NonNullHolder api) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List args = (List) message;
        try {
            if (kind == 23) {
                // The cast requires the router for kind 23 to be built with a
                // WebChromeClientProxyApi.
                api.source.instanceManager.register(new WebChromeClientImpl((WebChromeClientProxyApi) api), (Long) args.get(0));
            } else {
                settings((WebSettings) args.get(0), "ALGORITHMIC_DARKENING").setAlgorithmicDarkeningAllowed((Boolean) args.get(1));
            }
        } catch (Throwable t) {
            reply.reply(ReplyCallback.errorList(t));
            // Returning here keeps the success reply below from being sent after the error reply.
            return;
        }
        reply.reply(Collections.singletonList(null));
    }

    /** The provider's side of the settings, when it offers the feature. */
    static WebSettingsBoundaryInterface settings(WebSettings settings, String feature) {
        // The feature is checked before any conversion. On a provider without it, the thrown
        // exception reaches onMessage's catch and goes to Dart as an error.
        if (!FeatureFlags.isEnabled(feature)) {
            throw FeatureFlags.unsupportedException();
        }
        return WebkitGlue.cast(WebSettingsBoundaryInterface.class, WebkitGlue.factory.getConverter().convertSettings(settings));
    }
}
