/*
 * Binds or unbinds seven Flutter BasicMessageChannels for a WebChromeClient proxy api on the given
 * BinaryMessenger. setUp chooses one codec, creates each channel under its fixed name, and
 * installs a handler carrying the api and a channel-specific kind number, or a null handler when
 * api is null. The constructor channel uses a MethodRouter; the six setter channels use
 * WebViewCallHandler kinds 20 to 25.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class WebChromeClientChannels {
    /* Registers the WebChromeClient channels; a null api clears their handlers. */
    public static void setUp(BinaryMessenger binaryMessenger, WebChromeClientProxyApi api) {
        MessageCodec messageCodec;
        MessageCodecProvider messageCodecProvider;
        // A null messenger throws NullPointerException here before any channel is created.
        binaryMessenger.getClass();
        // Uses the api's codec provider when there is one. Otherwise it falls back to a new
        // ChannelCodec(0).
        if (api != null && (messageCodecProvider = api.source) != null) {
            messageCodec = messageCodecProvider.getCodec();
        } else {
            messageCodec = new ChannelCodec(0);
        }
        // One codec instance is shared by all seven channels, so every channel encodes and decodes
        // the same way.
        // Channel names must match the other side of the messenger exactly, or messages find no
        // handler.
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient.pigeon_defaultConstructor", messageCodec);
        // The number passed with the api is the handler's kind; each channel keeps its own number,
        // so adding or reordering a channel means keeping these numbers paired with their names.
        if (api != null) {
            basicMessageChannel.setMessageHandler(new MethodRouter(23, api));
        } else {
            // Setting a null handler removes one installed earlier under this name, so setUp with
            // a null api undoes a previous registration.
            basicMessageChannel.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient.setPopupWindowPolicy", messageCodec);
        if (api != null) {
            basicMessageChannel2.setMessageHandler(new WebViewCallHandler(20, api));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        // The four setSynchronousReturnValue channels below differ only in name suffix and kind,
        // 21 through 25 in order.
        BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", messageCodec);
        if (api != null) {
            basicMessageChannel3.setMessageHandler(new WebViewCallHandler(21, api));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient.setSynchronousReturnValueForOnConsoleMessage", messageCodec);
        if (api != null) {
            basicMessageChannel4.setMessageHandler(new WebViewCallHandler(22, api));
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel5 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient.setSynchronousReturnValueForOnJsAlert", messageCodec);
        if (api != null) {
            basicMessageChannel5.setMessageHandler(new WebViewCallHandler(23, api));
        } else {
            basicMessageChannel5.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel6 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient.setSynchronousReturnValueForOnJsConfirm", messageCodec);
        if (api != null) {
            basicMessageChannel6.setMessageHandler(new WebViewCallHandler(24, api));
        } else {
            basicMessageChannel6.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel7 = new BasicMessageChannel(binaryMessenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient.setSynchronousReturnValueForOnJsPrompt", messageCodec);
        if (api != null) {
            basicMessageChannel7.setMessageHandler(new WebViewCallHandler(25, api));
        } else {
            basicMessageChannel7.setMessageHandler(null);
        }
    }
}
