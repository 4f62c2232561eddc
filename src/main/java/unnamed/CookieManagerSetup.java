package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Binds every CookieManager channel on binaryMessenger to api, or unbinds all of
 * them when it is null.
 */
public abstract class CookieManagerSetup
{
    public static void setUp(final BinaryMessenger binaryMessenger, final CookieManagerProxyApi api) {
        // Throws a NullPointerException for a null messenger before any channel is created.
        binaryMessenger.getClass();
        MessageCodec<Object> messageCodec;
        // The codec comes from the api's host. With no api or no host a ChannelCodec(0) is used,
        // so the channels can still be built when only unbinding. All eight channels share this
        // one codec.
        resolveCodec: {
            if (api != null) {
                final MessageCodecProvider host = api.host;
                if (host != null) {
                    messageCodec = host.getCodec();
                    break resolveCodec;
                }
            }
            messageCodec = new ChannelCodec(0);
        }
        final BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.forProfile", messageCodec);
        // A null api sets a null handler on each channel name, which removes any handler
        // registered there earlier. Each handler's number picks its operation and must stay paired
        // with its channel name: 0 and 1 for the first two channels, 8 through 13 in order for
        // the six channels below them.
        if (api != null) {
            basicMessageChannel.setMessageHandler(new CookieManagerMessageHandler(api, 0));
        }
        else {
            basicMessageChannel.setMessageHandler(null);
        }
        final BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.instance", messageCodec);
        if (api != null) {
            basicMessageChannel2.setMessageHandler(new CookieManagerMessageHandler(api, 1));
        }
        else {
            basicMessageChannel2.setMessageHandler(null);
        }
        final BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.setCookie", messageCodec);
        if (api != null) {
            basicMessageChannel3.setMessageHandler(new CookieManagerMessageHandler(api, 8));
        }
        else {
            basicMessageChannel3.setMessageHandler(null);
        }
        final BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.removeAllCookies", messageCodec);
        if (api != null) {
            basicMessageChannel4.setMessageHandler(new CookieManagerMessageHandler(api, 9));
        }
        else {
            basicMessageChannel4.setMessageHandler(null);
        }
        final BasicMessageChannel basicMessageChannel5 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.setAcceptThirdPartyCookies", messageCodec);
        if (api != null) {
            basicMessageChannel5.setMessageHandler(new CookieManagerMessageHandler(api, 10));
        }
        else {
            basicMessageChannel5.setMessageHandler(null);
        }
        final BasicMessageChannel basicMessageChannel6 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.getCookies", messageCodec);
        if (api != null) {
            basicMessageChannel6.setMessageHandler(new CookieManagerMessageHandler(api, 11));
        }
        else {
            basicMessageChannel6.setMessageHandler(null);
        }
        final BasicMessageChannel basicMessageChannel7 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.supportsCookieInfo", messageCodec);
        if (api != null) {
            basicMessageChannel7.setMessageHandler(new CookieManagerMessageHandler(api, 12));
        }
        else {
            basicMessageChannel7.setMessageHandler(null);
        }
        final BasicMessageChannel basicMessageChannel8 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.getCookieInfo", messageCodec);
        if (api != null) {
            basicMessageChannel8.setMessageHandler(new CookieManagerMessageHandler(api, 13));
        }
        else {
            basicMessageChannel8.setMessageHandler(null);
        }
    }
}
