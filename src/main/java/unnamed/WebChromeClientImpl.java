package unnamed;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.List;

/**
 * The WebChromeClient Dart creates. Its events are sent to Dart (answers are decoded by
 * WebViewCallHandler kinds 12 to 19); the Android callbacks passed along are answered by Dart
 * through their own channels. The six flags are set by WebViewCallHandler kinds 20 to 25.
 */
public class WebChromeClientImpl extends WebChromeClient {
    public final WebChromeClientProxyApi api;
    /** Popup policy: new windows go to the manager's new-window delegate. */
    public boolean popupWindowsEnabled;
    /** Dart answers file choosers. */
    public boolean returnValueForOnShowFileChooser;
    /** onConsoleMessage reports the message as handled. */
    public boolean returnValueForOnConsoleMessage;
    /** Dart answers JavaScript alerts. */
    public boolean returnValueForOnJsAlert;
    /** Dart answers JavaScript confirms. */
    public boolean returnValueForOnJsConfirm;
    /** Dart answers JavaScript prompts. */
    public boolean returnValueForOnJsPrompt;

    public WebChromeClientImpl(WebChromeClientProxyApi api) {
        this.api = api;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        send("onShowCustomView", Arrays.asList(this, view, callback), 12);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        send("onPermissionRequest", Arrays.asList(this, request), 13);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        send("onReceivedTitle", Arrays.asList(this, view, title), 14);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        send("onProgressChanged", Arrays.asList(this, view, (long) newProgress), 15);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        send("onGeolocationPermissionsShowPrompt", Arrays.asList(this, origin, callback), 16);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        send("onGeolocationPermissionsHidePrompt", Arrays.asList(this), 17);
    }

    @Override
    public void onHideCustomView() {
        send("onHideCustomView", Arrays.asList(this), 18);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        send("onConsoleMessage", Arrays.asList(this, consoleMessage), 19);
        return returnValueForOnConsoleMessage;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebViewManager manager = WebViewManager.webViewOwners.get(view);
        return popupWindowsEnabled && manager != null && manager.delegate.requestNewWindow(view, isUserGesture, resultMsg);
    }

    /** Sends while this client is registered; otherwise the missing instance is reported. */
    private void send(String method, List<Object> args, int replyKind) {
        MessageCodecProvider registrar = api.source;
        if (!registrar.instanceManager.containsInstance(this)) {
            PigeonErrors.report(new PlatformError("missing-instance-error", "Callback to `WebChromeClient." + method
                    + "` failed because native instance was not in the instance manager.", ""));
            return;
        }
        new BasicMessageChannel<Object>(registrar.messenger, "com.abandoft.pigeon.webview_all_android.WebChromeClient." + method,
                registrar.getCodec()).send(args, new WebViewCallHandler(replyKind, null));
    }
}
