package unnamed;

import android.os.Message;
import android.webkit.WebView;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Hands a page's request for a new window to Dart, which answers it on the manager channel with
 * attachNewWindow or rejectNewWindow. With no listener, or the delegate off for the opener, the
 * request is not taken.
 */
public final class NewWindowDelegate {
    public final WebViewManager manager;
    public MethodChannel listener;

    public NewWindowDelegate(WebViewManager manager, MethodChannel listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /** Answers whether the request was taken; then resultMsg is answered later. */
    public boolean requestNewWindow(WebView opener, boolean isUserGesture, Message resultMsg) {
        MethodChannel target = listener;
        if (target == null || !Boolean.TRUE.equals(manager.newWindowDelegateEnabled.get(opener))) {
            return false;
        }
        String requestId = UUID.randomUUID().toString();
        manager.newWindowRequests.put(requestId, new NewWindowRequest(manager, requestId, opener, resultMsg));
        Map<String, Object> args = new HashMap<>();
        args.put("requestId", requestId);
        args.put("webViewId", manager.host.instanceManager.getIdentifier(opener));
        args.put("isUserGesture", isUserGesture);
        target.invokeMethod("onNewWindowRequest", args);
        return true;
    }
}
