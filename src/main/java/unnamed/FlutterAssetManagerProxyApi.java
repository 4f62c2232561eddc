package unnamed;

/** The FlutterAssetManager host API: the app's Flutter assets, through the registrar's FlutterAssetSource. */
public class FlutterAssetManagerProxyApi extends NonNullHolder {
    public FlutterAssetManagerProxyApi(MessageCodecProvider host) {
        super(host);
    }
}
