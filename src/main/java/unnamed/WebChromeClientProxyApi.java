package unnamed;

/** The WebChromeClient host API: creates chrome clients and sets their answers. */
public class WebChromeClientProxyApi extends NonNullHolder {
    public WebChromeClientProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
