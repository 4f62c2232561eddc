package unnamed;

/** The WebSettings host API; its calls act on the settings object each message names. */
public class WebSettingsProxyApi extends NonNullHolder {
    public WebSettingsProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
