package unnamed;

/** The JavaScriptChannel host API: creates the channels pages post messages to. */
public class JavaScriptChannelProxyApi extends NonNullHolder {
    public JavaScriptChannelProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
