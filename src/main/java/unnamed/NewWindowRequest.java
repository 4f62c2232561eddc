package unnamed;

import android.os.Message;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A new-window request from a page, waiting for Dart to attach a child view or reject it. The
 * opener is held weakly; the request is answered once.
 */
public final class NewWindowRequest {
    public final WebViewUtils owner;
    public final String requestId;
    public final WeakReference<WebView> view;
    public final Message resultMsg;
    public boolean done;

    public NewWindowRequest(WebViewUtils owner, String requestId, WebView opener, Message resultMsg) {
        this.owner = owner;
        this.requestId = requestId;
        this.view = new WeakReference<>(opener);
        this.resultMsg = resultMsg;
    }

    /**
     * Hands the child (null to refuse the window) to the opener and forgets the request. Answers
     * whether a child was attached.
     */
    public Object complete(WebView child) {
        if (done) {
            return false;
        }
        done = true;
        owner.newWindowRequests.remove(requestId);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(child);
        resultMsg.sendToTarget();
        return child != null;
    }
}
