/*
 * Answers one CookieManager call for each channel message: the list holds the call's arguments in
 * order, the kind picks the call, and the reply carries a one-element list with the result, or an
 * error list when anything throws. Kind 9 is the only call answered later, from the cookie
 * manager's own callback, instead of at the end.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.WebView;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

import org.chromium.support_lib_boundary.CookieManagerBoundaryInterface;

/**
 * CookieManager host calls, chosen by kind: 0 forProfile and 1 instance register a cookie manager
 * under the identifier Dart gives; 8 setCookie, 9 removeAllCookies (answered when done),
 * 10 setAcceptThirdPartyCookies, 11 getCookies, 12 supportsCookieInfo, 13 getCookieInfo.
 */
public final class CookieManagerMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final CookieManagerProxyApi api;
    public final int kind;

    public CookieManagerMessageHandler(CookieManagerProxyApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List args = (List) message;
        Object result = null;
        try {
            switch (kind) {
                case 0:
                case 1:
                    // Element 0 is the identifier to register under; for forProfile, element 1 is
                    // the profile name.
                    api.host.instanceManager.register(api.getCookieManager(kind == 0 ? (String) args.get(1) : null), (Long) args.get(0));
                    break;
                case 8:
                    ((CookieManager) args.get(0)).setCookie((String) args.get(1), (String) args.get(2));
                    break;
                case 9:
                    ((CookieManager) args.get(0)).removeAllCookies(removed -> reply.reply(Collections.singletonList(removed)));
                    return;
                case 10:
                    ((CookieManager) args.get(0)).setAcceptThirdPartyCookies((WebView) args.get(1), (Boolean) args.get(2));
                    break;
                case 11:
                    result = ((CookieManager) args.get(0)).getCookie((String) args.get(1));
                    break;
                case 12:
                    // Kind 12 only reports whether the feature exists; the default branch makes
                    // the same check and throws before it uses the boundary interface.
                    result = FeatureFlags.isEnabled("GET_COOKIE_INFO");
                    break;
                default:
                    if (!FeatureFlags.isEnabled("GET_COOKIE_INFO")) {
                        throw FeatureFlags.unsupportedException();
                    }
                    result = WebkitGlue.cast(CookieManagerBoundaryInterface.class,
                            WebkitGlue.factory.getConverter().convertCookieManager((CookieManager) args.get(0)))
                            .getCookieInfo((String) args.get(1));
                    break;
            }
        } catch (Throwable t) {
            // Any throwable, including a failed cast of a malformed argument, becomes an error
            // reply instead of escaping the handler.
            reply.reply(ReplyCallback.errorList(t));
            return;
        }
        // Calls that return nothing reply with a list holding only null.
        reply.reply(Collections.singletonList(result));
    }
}
