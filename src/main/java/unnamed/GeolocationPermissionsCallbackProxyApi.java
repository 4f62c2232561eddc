package unnamed;

/** The GeolocationPermissions.Callback host API; its call answers the callback the message names. */
public class GeolocationPermissionsCallbackProxyApi {
}
