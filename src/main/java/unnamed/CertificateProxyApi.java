package unnamed;

/** The java.security.cert.Certificate host API; its call encodes the certificate it names. */
public class CertificateProxyApi {
}
