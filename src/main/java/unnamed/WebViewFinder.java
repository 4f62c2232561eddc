package unnamed;

import android.webkit.WebView;

import java.util.WeakHashMap;

/** The find-in-page state of each view, kept only while the view lives. */
public abstract class WebViewFinder {
    public static final WeakHashMap<WebView, FindState> findStates = new WeakHashMap<>();

    /** Ends find-in-page on the view: a waiting request is answered with null. */
    public static void releaseFind(WebView view) {
        FindState state = findStates.remove(view);
        if (state == null) {
            return;
        }
        view.setFindListener(null);
        ReplyCallback callback = state.callback;
        state.callback = null;
        if (callback != null) {
            callback.invoke(null);
        }
    }
}
