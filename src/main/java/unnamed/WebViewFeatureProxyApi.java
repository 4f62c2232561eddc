package unnamed;

/** The WebViewFeature host API: which provider features are offered. */
public class WebViewFeatureProxyApi {
}
