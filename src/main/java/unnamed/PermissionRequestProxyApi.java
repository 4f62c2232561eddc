package unnamed;

/** The PermissionRequest host API; grant and deny act on the request each message names. */
public class PermissionRequestProxyApi {
}
