package unnamed;

/** The View host API; its calls act on the view each message names. */
public class ViewProxyApi extends NonNullHolder {
    public ViewProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
