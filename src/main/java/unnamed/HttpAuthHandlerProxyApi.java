package unnamed;

/** The HttpAuthHandler host API; its calls answer the handler each message names. */
public class HttpAuthHandlerProxyApi extends NonNullHolder {
    public HttpAuthHandlerProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
