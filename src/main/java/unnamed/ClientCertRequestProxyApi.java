package unnamed;

/** The ClientCertRequest host API; its calls answer the request each message names. */
public class ClientCertRequestProxyApi extends NonNullHolder {
    public ClientCertRequestProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
