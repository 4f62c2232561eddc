package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Binds every CookieManager channel on binaryMessenger to javaScriptChannelApi, or unbinds all of
 * them when it is null.
 */
public abstract class CookieManagerSetup
{
    public static void setUp(final BinaryMessenger binaryMessenger, final CookieManagerProxyApi javaScriptChannelApi) {
        // Throws a NullPointerException for a null messenger before any channel is created.
        binaryMessenger.getClass();
        MessageCodec<Object> messageCodec;
        // The codec comes from the api's context. With no api or no context a ChannelCodec(0) is used,
        // so the channels can still be built when only unbinding. All eight channels share this
        // one codec.
        resolveCodec: {
            if (javaScriptChannelApi != null) {
                final MessageCodecProvider context = javaScriptChannelApi.host;
                if (context != null) {
                    messageCodec = context.getCodec();
                    break resolveCodec;
                }
            }
            messageCodec = (MessageCodec<Object>)new ChannelCodec(0);
        }
        final BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.forProfile", (MessageCodec)messageCodec);
        // A null api sets a null handler on each channel name, which removes any handler
        // registered there earlier. Each handler's number picks its operation and must stay paired
        // with its channel name: 0 and 1 for the first two channels, 8 through 13 in order for
        // the six channels below them.
        if (javaScriptChannelApi != null) {
            basicMessageChannel.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 0));
        }
        else {
            basicMessageChannel.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
        final BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.instance", (MessageCodec)messageCodec);
        if (javaScriptChannelApi != null) {
            basicMessageChannel2.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 1));
        }
        else {
            basicMessageChannel2.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
        final BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.setCookie", (MessageCodec)messageCodec);
        if (javaScriptChannelApi != null) {
            basicMessageChannel3.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 8));
        }
        else {
            basicMessageChannel3.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
        final BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.removeAllCookies", (MessageCodec)messageCodec);
        if (javaScriptChannelApi != null) {
            basicMessageChannel4.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 9));
        }
        else {
            basicMessageChannel4.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
        final BasicMessageChannel basicMessageChannel5 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.setAcceptThirdPartyCookies", (MessageCodec)messageCodec);
        if (javaScriptChannelApi != null) {
            basicMessageChannel5.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 10));
        }
        else {
            basicMessageChannel5.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
        final BasicMessageChannel basicMessageChannel6 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.getCookies", (MessageCodec)messageCodec);
        if (javaScriptChannelApi != null) {
            basicMessageChannel6.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 11));
        }
        else {
            basicMessageChannel6.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
        final BasicMessageChannel basicMessageChannel7 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.supportsCookieInfo", (MessageCodec)messageCodec);
        if (javaScriptChannelApi != null) {
            basicMessageChannel7.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 12));
        }
        else {
            basicMessageChannel7.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
        final BasicMessageChannel basicMessageChannel8 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.CookieManager.getCookieInfo", (MessageCodec)messageCodec);
        if (javaScriptChannelApi != null) {
            basicMessageChannel8.setMessageHandler((BasicMessageChannel.MessageHandler)new CookieManagerMessageHandler(javaScriptChannelApi, 13));
        }
        else {
            basicMessageChannel8.setMessageHandler((BasicMessageChannel.MessageHandler)null);
        }
    }
}
