package unnamed;

/** The SslCertificate.DName host API; its calls read the name each message names. */
public class SslCertificateDNameProxyApi extends NonNullHolder {
    public SslCertificateDNameProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
