/*
 * Drives the WebView plugin through its Pigeon channels, using the Host harness as both Dart and
 * the web engine. Tests send Dart-side calls by method name and script the engine with
 * host.webview commands. They then check the text of what the plugin sent toward Dart, which is
 * collected in toDart. Instances are named "ref:N" in both directions. Each test starts with
 * WebView ref:1 attached to WebViewClient ref:2. last picks the newest message with a given
 * prefix, and refs pulls the references out of it, so Dart's answers can be aimed at the right
 * handler or callback. The effects those answers have on the engine are checked in host.answers.
 */
package org.lantevik.oronbox;

import android.util.Base64;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SslErrorType;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The WebView plugin's events to Dart and Dart's answers, with the web engine played by Host.webview. */
@RunWith(RobolectricTestRunner.class)
public class WebViewEventsTest {
    /**
     * Prefix of every Pigeon channel name; send adds it and the recorder strips it, so assertions
     * use short names such as "WebView.loadUrl".
     */
    private static final String P = "com.abandoft.pigeon.webview_all_android.";
    private static final String MANAGER = "com.abandoft.webview_all_android/manager";
    private static final String RESOURCES = "com.abandoft.webview_all_android/resources";
    /**
     * Decoded messages toward Dart, in the order they were sent; last searches it from the end.
     */
    private final List<String> toDart = new ArrayList<>();
    private Host host;

    @Before
    public void startWithAView() throws Exception {
        host = Host.start(null);
        host.executor.dartFallback = (channel, message) -> toDart.add(channel.replace(P, "") + " " + decode(message));
        // Creates view 1 and client 2, then attaches them; every test relies on these two
        // identifiers.
        send("WebView.pigeon_defaultConstructor", 1, null, null);
        send("WebViewClient.pigeon_defaultConstructor", 2);
        send("WebView.setWebViewClient", "ref:1", "ref:2");
    }

    @Test
    public void pageEventsReachDartAndOverridingStopsTheLoad() throws Exception {
        // A load nobody overrides returns null from the engine and sends the full sequence of page
        // events to Dart, each naming client 2 and view 1.
        assertEquals(null, host.webview("ref:1", "load https://example.com/a"));
        assertTrue(toDart.contains("WebViewClient.onPageStarted [ref:2, ref:1, https://example.com/a]"));
        assertTrue(toDart.contains("WebViewClient.doUpdateVisitedHistory [ref:2, ref:1, https://example.com/a, false]"));
        assertTrue(toDart.contains("WebViewClient.onLoadResource [ref:2, ref:1, https://example.com/a]"));
        assertTrue(toDart.contains("WebViewClient.onPageCommitVisible [ref:2, ref:1, https://example.com/a]"));
        // The request object handed to Dart carries the URL, three flags and the GET method.
        assertTrue(last("WebResourceRequest.pigeon_newInstance").contains("https://example.com/a, true, false, true, GET"));
        // Zooming from 1.0 to 1.5 reports both the old and the new scale.
        host.webview("ref:1", "zoom 1 1.5");
        assertTrue(toDart.contains("WebViewClient.onScaleChanged [ref:2, ref:1, 1.0, 1.5]"));
        host.webview("ref:1", "login com.example me args");
        assertTrue(toDart.contains("WebViewClient.onReceivedLoginRequest [ref:2, ref:1, com.example, me, args]"));

        // With a synchronous return value set, the client answers the override check itself, so
        // the engine reports "overridden" and no onPageStarted is sent for /b.
        send("WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading", "ref:2", true);
        assertEquals("overridden", host.webview("ref:1", "load https://example.com/b"));
        assertFalse(toDart.contains("WebViewClient.onPageStarted [ref:2, ref:1, https://example.com/b]"));

        host.webview("ref:1", "resubmit");
        // The references here are client, view and then two messages, so index 3 is the fourth
        // one, the message that resends the form.
        List<String> messages = refs(last("WebViewClient.onFormResubmission"));
        assertEquals(Collections.singletonList(null), send("AndroidMessage.sendToTarget", messages.get(3)));
        // Sending the message only posts it; idling runs it, and only then does the engine record
        // "form resent".
        host.idle();
        assertEquals(Arrays.asList("form resent"), host.answers);
    }

    @Test
    public void javaScriptChannelMessagesReachDartUntilRemoved() throws Exception {
        send("JavaScriptChannel.pigeon_defaultConstructor", 3, "Bridge");
        // The channel needs both construction under its name and adding to the view; the posted
        // text reaches Dart whole after the name, here "hello there".
        send("WebView.addJavaScriptChannel", "ref:1", "ref:3", "Bridge");
        host.webview("ref:1", "post Bridge hello there");
        assertEquals("JavaScriptChannel.postMessage [ref:3, hello there, null, null]", last("JavaScriptChannel.postMessage"));
        send("WebView.removeJavaScriptChannel", "ref:1", "ref:3");
        // After removal the engine no longer finds a channel called Bridge.
        assertEquals("no channel Bridge", host.webview("ref:1", "post Bridge gone"));
    }

    @Test
    public void chromeEventsReachDartAndDartAnswersThePage() throws Exception {
        send("WebChromeClient.pigeon_defaultConstructor", 4);
        send("WebView.setWebChromeClient", "ref:1", "ref:4");
        host.webview("ref:1", "load https://example.com/a");
        // A finished load reports progress 100, and the title equals the URL.
        assertTrue(toDart.contains("WebChromeClient.onProgressChanged [ref:4, ref:1, 100]"));
        assertTrue(toDart.contains("WebChromeClient.onReceivedTitle [ref:4, ref:1, https://example.com/a]"));

        // Without a synchronous value the console callback answers false; once Dart sets true, the
        // engine gets true.
        assertEquals(false, host.webview("ref:1", "console hi"));
        send("WebChromeClient.setSynchronousReturnValueForOnConsoleMessage", "ref:4", true);
        assertEquals(true, host.webview("ref:1", "console hi"));
        // The second reference is the ConsoleMessage; substring(4) drops "ref:" to match the bare
        // identifier that its pigeon_newInstance carries first.
        String message = refs(last("WebChromeClient.onConsoleMessage")).get(1);
        assertTrue(toDart.contains("ConsoleMessage.pigeon_newInstance [" + message.substring(4) + ", 1, hi, log, page.js]"));

        host.webview("ref:1", "permission android.webkit.resource.VIDEO_CAPTURE");
        String request = refs(last("WebChromeClient.onPermissionRequest")).get(1);
        // Each prompt is answered on the reference Dart received: the request is granted the video
        // resource, the geolocation callback gets origin, allow true and retain false, and the
        // custom view callback is hidden.
        send("PermissionRequest.grant", request, Arrays.asList("android.webkit.resource.VIDEO_CAPTURE"));
        host.webview("ref:1", "geolocation https://example.com");
        send("GeolocationPermissionsCallback.invoke", refs(last("WebChromeClient.onGeolocationPermissionsShowPrompt")).get(1),
                "https://example.com", true, false);
        host.webview("ref:1", "fullscreen");
        send("CustomViewCallback.onCustomViewHidden", refs(last("WebChromeClient.onShowCustomView")).get(2));
        // The engine records the three answers in the order Dart gave them.
        assertEquals(Arrays.asList("granted [android.webkit.resource.VIDEO_CAPTURE]", "geolocation https://example.com true false",
                "custom view hidden"), host.answers);
    }

    @Test
    public void tlsErrorsAndAuthRequestsAreAnsweredByDart() throws Exception {
        host.webview("ref:1", "ssl-error https://example.com/");
        // The references are client, view, handler and error, so index 2 is the handler and index
        // 3 is the error.
        List<String> refs = refs(last("WebViewClient.onReceivedSslError"));
        String error = refs.get(3);
        // The enum reaches Dart as its ordinal.
        assertEquals(Arrays.asList(SslErrorType.UNTRUSTED.ordinal()), send("SslError.getPrimaryError", error));
        // The certificate is the first reference in the SslError's creation message, and that
        // message ends with the failing URL.
        String certificate = refs(last("SslError.pigeon_newInstance")).get(0);
        assertTrue(last("SslError.pigeon_newInstance").endsWith(", https://example.com/]"));
        Object issuer = send("SslCertificate.getIssuedBy", certificate).get(0);
        assertEquals("Example", send("SslCertificateDName.getOName", issuer).get(0));
        assertEquals("Web", send("SslCertificateDName.getUName", issuer).get(0));
        Object x509 = send("SslCertificate.getX509Certificate", certificate).get(0);
        byte[] encoded = (byte[]) send("Certificate.getEncoded", x509).get(0);
        // DER-encoded certificates begin with the ASN.1 SEQUENCE tag 0x30.
        assertEquals(0x30, encoded[0]);
        send("SslErrorHandler.proceed", refs.get(2));

        host.webview("ref:1", "auth example.com Private");
        // The third reference is the auth handler, and the message ends with host and realm.
        String handler = refs(last("WebViewClient.onReceivedHttpAuthRequest")).get(2);
        assertTrue(last("WebViewClient.onReceivedHttpAuthRequest").endsWith(", example.com, Private]"));
        send("HttpAuthHandler.proceed", handler, "me", "secret");
        host.webview("ref:1", "cert-request example.com");
        send("ClientCertRequest.cancel", refs(last("WebViewClient.onReceivedClientCertRequest")).get(2));
        // TLS proceed, credentials and the cancelled client certificate request reach the engine
        // in that order.
        assertEquals(Arrays.asList("tls proceed", "auth me:secret", "client cert cancelled"), host.answers);
    }

    @Test
    public void downloadsReachDartAndTheChannelsGoWithTheEngine() throws Exception {
        send("DownloadListener.pigeon_defaultConstructor", 6);
        send("WebView.setDownloadListener", "ref:1", "ref:6");
        host.webview("ref:1", "download https://example.com/f.zip application/zip 1234");
        // The pattern accepts any user agent in the third place, then checks disposition, MIME
        // type and the length 1234.
        assertTrue(last("DownloadListener.onDownloadStart").matches(
                "DownloadListener.onDownloadStart \\[ref:6, https://example.com/f.zip, .+, attachment, application/zip, 1234]"));
        // The downloads method channel exists but answers "start" as not implemented.
        assertEquals(Host.NOT_IMPLEMENTED, host.call("com.abandoft.webview_all_android/downloads", "start", null));
        // Removing every plugin must also unregister both plugin method channels.
        host.activity.getFlutterEngine().getPlugins().removeAll();
        assertFalse(host.executor.getChannels().contains("com.abandoft.webview_all_android/downloads"));
        assertFalse(host.executor.getChannels().contains(MANAGER));
    }

    @Test
    public void managerAnswersForViewsAndNewWindows() throws Exception {
        // Capability queries answer with plain booleans; listProfiles answers null.
        assertEquals(true, host.call(MANAGER, "supportsProcessFailures", null));
        assertEquals(false, host.call(MANAGER, "supportsNamedProfiles", null));
        assertEquals(null, host.call(MANAGER, "listProfiles", null));
        host.webview("ref:1", "show 40 30");
        // The screenshot arrives as bytes beginning with the PNG signature 0x89 'P' 'N' 'G'; an
        // unknown view id such as 99 gives invalid_view.
        Object shot = host.call(MANAGER, "takeScreenshot", Map.of("webViewId", 1));
        assertTrue(String.valueOf(shot), shot instanceof byte[]);
        byte[] png = (byte[]) shot;
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertEquals("invalid_view", ((Host.Error) host.call(MANAGER, "takeScreenshot", Map.of("webViewId", 99))).code);
        assertEquals(true, host.call(MANAGER, "clearNavigationHistory", Map.of("webViewId", 1)));
        Map<?, ?> job = (Map<?, ?>) host.call(MANAGER, "printPage", Map.of("webViewId", 1, "jobName", "page"));
        // printJobState reports the same state that printPage returned with the job.
        assertEquals(job.get("state"), host.call(MANAGER, "printJobState", Map.of("jobId", job.get("jobId"))));
        assertEquals(null, host.call(MANAGER, "releasePrintJob", Map.of("jobId", job.get("jobId"))));
        AtomicReference<Object> archive = new AtomicReference<>();
        // createArchive answers through the callback only later; advancing the engine with "wait
        // 30" without producing an archive ends it with archive_timeout.
        host.call(MANAGER, "createArchive", Map.of("webViewId", 1, "format", "mhtml"), archive::set);
        host.webview("ref:1", "wait 30");
        assertEquals("archive_timeout", ((Host.Error) archive.get()).code);
        // The saved state is identified by a string; once released, restoring it returns false.
        Object state = host.call(MANAGER, "saveNavigationState", Map.of("webViewId", 1));
        assertTrue(state instanceof String);
        assertEquals(null, host.call(MANAGER, "releaseNavigationState", Map.of("stateId", state)));
        assertEquals(false, host.call(MANAGER, "restoreNavigationState", Map.of("webViewId", 1, "stateId", state)));

        send("WebChromeClient.pigeon_defaultConstructor", 4);
        // With popup policy 1 the engine's window request is refused until the manager enables the
        // new-window delegate for view 1, which forwards the request to Dart instead.
        send("WebChromeClient.setPopupWindowPolicy", "ref:4", 1);
        send("WebView.setWebChromeClient", "ref:1", "ref:4");
        assertEquals("window refused", host.webview("ref:1", "window"));
        host.call(MANAGER, "setNewWindowDelegateEnabled", Map.of("webViewId", 1, "enabled", true));
        assertEquals("window requested", host.webview("ref:1", "window"));
        // The request id is read from the text form of the map sent to Dart, as hex digits and
        // dashes.
        Matcher request = Pattern.compile("requestId=([-0-9a-f]+)").matcher(last(MANAGER + " onNewWindowRequest"));
        assertTrue(request.find());
        send("WebView.pigeon_defaultConstructor", 7, null, null);
        // Attaching view 7 uses up the request, so rejecting it afterwards returns false; the
        // engine opens the window only after idle.
        assertEquals(true, host.call(MANAGER, "attachNewWindow", Map.of("requestId", request.group(1), "childWebViewId", 7)));
        assertEquals(false, host.call(MANAGER, "rejectNewWindow", Map.of("requestId", request.group(1))));
        host.idle();
        assertEquals(Arrays.asList("new window opened"), host.answers);
    }

    @Test
    public void interceptedRequestsAreServedByDart() throws Exception {
        // A 5000 ms timeout is accepted, while 300001 ms is rejected as an invalid configuration.
        assertEquals(null, host.call(RESOURCES, "configure", Map.of("webViewId", 1, "channel", "app/res", "host", "app.local",
                "enabled", true, "requestTimeoutMillis", 5000)));
        assertEquals("invalid_resource_configuration", ((Host.Error) host.call(RESOURCES, "configure", Map.of("webViewId", 1,
                "channel", "app/res", "host", "app.local", "enabled", true, "requestTimeoutMillis", 300001))).code);
        // The request command gives URL, channel and the JSON Dart answers with; the engine prints
        // status, MIME type, headers and body, and a URL on another host is not intercepted.
        assertEquals("200 text/html {X-Kind=page} hello", host.webview("ref:1", "request https://app.local/index.html app/res "
                + "{\"statusCode\":200,\"mimeType\":\"text/html\",\"headers\":{\"X-Kind\":\"page\"},\"contentLength\":5,\"body\":\"hello\"}"));
        assertEquals("not intercepted", host.webview("ref:1", "request https://other.example/ app/res {}"));

        assertEquals(true, host.call(MANAGER, "configureNetworkBridge", Map.of("webViewId", 1, "kind", "http", "channel", "app/net",
                "enabled", true, "urlPatterns", List.of("https://api.example.com/*"))));
        // A passThrough answer leaves the request to the network, while a full answer is served as
        // the response.
        assertEquals("not intercepted", host.webview("ref:1", "request https://api.example.com/a app/net {\"passThrough\":true}"));
        assertEquals("201 application/json {} {}", host.webview("ref:1", "request https://api.example.com/a app/net "
                + "{\"statusCode\":201,\"mimeType\":\"application/json\",\"contentLength\":2,\"body\":\"{}\"}"));

        assertEquals(true, host.call(MANAGER, "setContentRules", Map.of("webViewId", 1, "rules",
                List.of(Map.of("urlPattern", "https://app.local/*", "resourceTypes", List.of(), "action", "block")))));
        // A block rule matching the URL turns the same intercepted request into a 403 response.
        assertTrue(String.valueOf(host.webview("ref:1", "request https://app.local/index.html app/res {}")).startsWith("403 "));
    }

    private List<Object> send(String method, Object... args) throws InterruptedException {
        // Pigeon replies are lists: the value alone on success, or error fields on failure.
        return (List<Object>) host.send(P + method, Arrays.asList(args));
    }

    private String last(String prefix) {
        // Searching from the end returns the newest match, so repeated events resolve to their
        // latest occurrence.
        for (int i = toDart.size() - 1; i >= 0; i--) {
            if (toDart.get(i).startsWith(prefix)) {
                return toDart.get(i);
            }
        }
        // Failing with the full list shows what was actually sent to Dart.
        throw new AssertionError("nothing sent to Dart as " + prefix + " in " + toDart);
    }

    private static List<String> refs(String message) {
        List<String> refs = new ArrayList<>();
        // References are collected in message order, so an index counts only the reference
        // arguments and skips plain values.
        for (Matcher ref = Pattern.compile("ref:\\d+").matcher(message); ref.find(); ) {
            refs.add(ref.group());
        }
        return refs;
    }

    private static String decode(ByteBuffer message) {
        try {
            // Method-channel calls are tried first and Pigeon messages second; duplicate leaves
            // the original buffer position untouched for the second try.
            MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message.duplicate());
            return call.method + " " + call.arguments;
        } catch (RuntimeException notACall) {
            Object value = Host.PIGEON.decodeMessage(message.duplicate());
            // Byte arrays become Base64 so the recorded text stays readable and comparable.
            return value instanceof byte[] ? Base64.encodeToString((byte[]) value, Base64.NO_WRAP) : String.valueOf(value);
        }
    }
}
