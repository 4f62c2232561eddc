package unnamed;

/**
 * The Dart side of a WebViewClient: the registrar whose messenger, codec and instance manager the
 * client's callbacks are sent with.
 */
public final class WebViewClientFlutterApi {
    public final MessageCodecProvider provider;

    public WebViewClientFlutterApi(MessageCodecProvider provider) {
        this.provider = provider;
    }
}
