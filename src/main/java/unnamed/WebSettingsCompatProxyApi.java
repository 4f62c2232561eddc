package unnamed;

/** The WebSettingsCompat host API: provider-only settings of a WebSettings object. */
public class WebSettingsCompatProxyApi extends NonNullHolder {
    public WebSettingsCompatProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
