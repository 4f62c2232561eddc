package unnamed;

/** The CustomViewCallback host API; its call answers the callback the message names. */
public class CustomViewCallbackProxyApi {
}
