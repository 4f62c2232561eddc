/*
 * Receives a channel message as a list whose first element is the Android object to act on, then
 * picks the action from the kind fixed when the handler was created. It replies with a one-element
 * list holding the result, which is null for void calls. Any exception thrown while handling,
 * including a ClassCastException from an argument of the wrong type, becomes an error reply
 * through ReplyCallback.errorList. Only the asset kinds 41 and 42 read the api field.
 */
package unnamed;

import android.net.http.SslCertificate;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.flutter.plugin.common.BasicMessageChannel;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Host handlers that answer or read the Android object a message names first, chosen by kind:
 * 3 Message.sendToTarget, 4 Certificate.getEncoded, 14 CustomViewCallback.onCustomViewHidden,
 * 18 GeolocationPermissions.Callback.invoke, 23 PermissionRequest.grant, 24 deny;
 * HttpAuthHandler 30 useHttpAuthUsernamePassword, 31 cancel, 32 proceed; ClientCertRequest
 * 33 cancel, 34 ignore, 35 proceed; SslCertificate 36 getIssuedBy, 37 getIssuedTo,
 * 38 getValidNotAfterMsSinceEpoch, 39 getValidNotBeforeMsSinceEpoch, 40 getX509Certificate;
 * FlutterAssetManager 41 list, 42 getAssetFilePathByName; WebView 43 setWebViewClient,
 * 44 setWebChromeClient, 45 setDownloadListener.
 */
public final class IndexedMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    /**
     * Fixed for each channel. Every kind not matched in the switch, 45 included, ends in the
     * default branch that sets a download listener.
     */
    public final int kind;
    public final Object api;

    public IndexedMessageHandler(int kind, Object api) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        // Channel arguments always arrive as a list, in the order the Dart side sent them.
        List args = (List) message;
        Object result;
        try {
            result = handle(args);
        } catch (Throwable t) {
            reply.reply(ReplyCallback.errorList(t));
            return;
        }
        // singletonList accepts null, so void calls reply with a list holding one null.
        reply.reply(Collections.singletonList(result));
    }

    private Object handle(List args) throws Exception {
        // For the asset kinds this first element is a String path, not a platform object.
        Object target = args.get(0);
        switch (kind) {
            case 3:
                ((Message) target).sendToTarget();
                return null;
            case 4:
                return ((Certificate) target).getEncoded();
            case 14:
                ((WebChromeClient.CustomViewCallback) target).onCustomViewHidden();
                return null;
            case 18:
                ((GeolocationPermissions.Callback) target).invoke((String) args.get(1), (Boolean) args.get(2), (Boolean) args.get(3));
                return null;
            case 23:
                ((PermissionRequest) target).grant(((List<String>) args.get(1)).toArray(new String[0]));
                return null;
            case 24:
                ((PermissionRequest) target).deny();
                return null;
            case 30:
                // The boolean answer is boxed and sent back as the result.
                return ((HttpAuthHandler) target).useHttpAuthUsernamePassword();
            case 31:
                ((HttpAuthHandler) target).cancel();
                return null;
            case 32:
                ((HttpAuthHandler) target).proceed((String) args.get(1), (String) args.get(2));
                return null;
            case 33:
                ((ClientCertRequest) target).cancel();
                return null;
            case 34:
                ((ClientCertRequest) target).ignore();
                return null;
            case 35:
                ((ClientCertRequest) target).proceed((PrivateKey) args.get(1),
                        ((List<X509Certificate>) args.get(2)).toArray(new X509Certificate[0]));
                return null;
            case 36:
                return ((SslCertificate) target).getIssuedBy();
            case 37:
                return ((SslCertificate) target).getIssuedTo();
            case 38:
                // Date.getTime turns the expiry into milliseconds since the epoch, matching the
                // method's name.
                return ((SslCertificate) target).getValidNotAfterDate().getTime();
            case 39:
                return ((SslCertificate) target).getValidNotBeforeDate().getTime();
            case 40:
                return ((SslCertificate) target).getX509Certificate();
            case 41: {
                String[] names = ((FlutterAssetManagerProxyApi) api).source.assetSource.list((String) target);
                // A null listing is answered with an empty list, so Dart always receives a list.
                return names == null ? Collections.emptyList() : Arrays.asList(names);
            }
            case 42:
                return ((FlutterAssetManagerProxyApi) api).source.assetSource.flutterAssets.getAssetFilePathByName((String) target);
            case 43:
                ((WebView) target).setWebViewClient((WebViewClient) args.get(1));
                return null;
            case 44:
                ((WebView) target).setWebChromeClient((WebChromeClient) args.get(1));
                return null;
            default:
                ((WebView) target).setDownloadListener((DownloadListener) args.get(1));
                return null;
        }
    }
}
