package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.List;

/**
 * The WebViewClient Dart creates. Each callback is sent to Dart on the main thread; the handlers
 * passed along (SslErrorHandler, the resend Message, ClientCertRequest) are left for Dart to answer
 * through their own channels. Requests are first offered to the view's resource handlers.
 */
public class ForwardingWebViewClient extends WebViewClient {
    public final WebViewClientFlutterApi flutterApi;
    /** What shouldOverrideUrlLoading answers; Dart sets it before the client is used. */
    public boolean returnValueForShouldOverrideUrlLoading;

    public ForwardingWebViewClient(WebViewClientFlutterApi flutterApi) {
        this.flutterApi = flutterApi;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        flutterApi.provider.post(new DispatchRunnable(this, view, dontResend, resend, 13));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        flutterApi.provider.post(new DispatchRunnable(this, view, request, errorResponse, 14));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        flutterApi.provider.post(new DispatchRunnable(this, view, handler, error, 15));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        flutterApi.provider.post(new DispatchRunnable(this, view, request, error, 16));
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        flutterApi.provider.post(new DispatchTask(this, view, request, 27));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // DispatchTask's default kind sends requestLoading.
        flutterApi.provider.post(new DispatchTask(this, view, request, 28));
        return returnValueForShouldOverrideUrlLoading;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return WebViewResourceHandler.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        send("onPageStarted", Arrays.asList(this, view, url), 24);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        send("doUpdateVisitedHistory", Arrays.asList(this, view, url, isReload), 19);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        send("onLoadResource", Arrays.asList(this, view, url), 23);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        send("onPageCommitVisible", Arrays.asList(this, view, url), 22);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        send("onScaleChanged", Arrays.asList(this, view, (double) oldScale, (double) newScale), 25);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        send("onReceivedLoginRequest", Arrays.asList(this, view, realm, account, args), 27);
    }

    /** Dart answers the handler through its own channels. */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        send("onReceivedHttpAuthRequest", Arrays.asList(this, view, handler, host, realm), 21);
    }

    /**
     * Sent on the main thread while this client is registered (else the missing instance is
     * reported); Dart's answer goes to WebViewNavigationHandler's decoder of that kind.
     */
    private void send(String method, List<Object> args, int replyKind) {
        MessageCodecProvider provider = flutterApi.provider;
        provider.post(() -> {
            if (!provider.instanceManager.containsInstance(this)) {
                PigeonErrors.report(new PlatformError("missing-instance-error", "Callback to `WebViewClient." + method
                        + "` failed because native instance was not in the instance manager.", ""));
                return;
            }
            new BasicMessageChannel<Object>(provider.messenger, "com.abandoft.pigeon.webview_all_android.WebViewClient." + method,
                    provider.getCodec()).send(args, new WebViewNavigationHandler(replyKind, null));
        });
    }
}
