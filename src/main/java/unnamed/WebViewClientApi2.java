package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient Dart creates. Each callback is sent to Dart on the main thread; the handlers
 * passed along (SslErrorHandler, the resend Message, ClientCertRequest) are left for Dart to answer
 * through their own channels. Requests are first offered to the view's resource handlers.
 */
public class WebViewClientApi2 extends WebViewClient {
    public final WebViewClientFlutterApi flutterApi;
    /** What shouldOverrideUrlLoading answers; Dart sets it before the client is used. */
    public boolean returnValueForShouldOverrideUrlLoading;

    public WebViewClientApi2(WebViewClientFlutterApi flutterApi) {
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
}
