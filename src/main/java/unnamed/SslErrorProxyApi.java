package unnamed;

/** The SslError host API; its calls read the error each message names. */
public class SslErrorProxyApi extends NonNullHolder {
    public SslErrorProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
