package unnamed;

/** The SslErrorHandler host API; cancel and proceed answer the handler each message names. */
public class SslErrorHandlerProxyApi {
}
