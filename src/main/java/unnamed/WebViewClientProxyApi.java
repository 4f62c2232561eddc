package unnamed;

/** The WebViewClient host API: creates clients and sets their shouldOverrideUrlLoading answer. */
public class WebViewClientProxyApi extends NonNullHolder {
    public WebViewClientProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
