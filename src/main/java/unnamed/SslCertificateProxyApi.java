package unnamed;

/** The SslCertificate host API; its calls read the certificate each message names. */
public class SslCertificateProxyApi extends NonNullHolder {
    public SslCertificateProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
