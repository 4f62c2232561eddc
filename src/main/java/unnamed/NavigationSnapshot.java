package unnamed;

import android.os.Bundle;
import android.webkit.WebView;

/** A saved back/forward state, with the session and incognito mode it may be restored into. */
public final class NavigationSnapshot {
    public final String viewKey;
    public final boolean incognito;
    public final Bundle snapshotState;

    public NavigationSnapshot(WebView view, Bundle state) {
        this.viewKey = WebViewUtils.viewKey(view);
        this.incognito = view instanceof TrackingWebView && ((TrackingWebView) view).incognito;
        this.snapshotState = state;
    }
}
