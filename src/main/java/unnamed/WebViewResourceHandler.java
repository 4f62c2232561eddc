/*
 * Answers WebView resource requests by asking the Flutter side over a MethodChannel. register
 * checks channel arguments and installs a handler in the http or schemes slot of a
 * TrackingWebView, while shouldInterceptRequest applies content rules and then asks each installed
 * handler. interceptRequest matches the URL, sends an "open" call through awaitPlatformCall and
 * turns the reply into a WebResourceResponse whose body is a ChannelResourceStream. The call is
 * posted to the main looper while the WebView thread waits on a latch. attach and dispose bump a
 * shared generation counter so that replies begun under an earlier binding are rejected.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebViewResourceHandler {
    /**
     * register compares this name to decide whether a disable request targets this handler.
     */
    public String channelName;
    /**
     * Picks the match rule in interceptRequest: "http" uses urlPatterns, "schemes" uses schemes,
     * and any other value accepts only https URLs on host with no port and no user info.
     */
    public String kind = "resource";
    public List<String> schemes = Collections.emptyList();
    public List<String> urlPatterns = Collections.emptyList();
    public boolean caseSensitive;
    public int timeoutMs = 30_000;
    public volatile String host = "";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile MethodChannel channel;
    public volatile boolean enabled;
    /**
     * Incremented by attach and dispose; a request copies it before calling out and treats the
     * reply as stale if it has changed by the time the reply returns.
     */
    public volatile int generation;

    /**
     * Returns false when the arguments are rejected, leaving the current handler in place, and
     * true once a handler is installed or the named one is disabled.
     */
    public static boolean register(WebView webView, BinaryMessenger messenger, Map<?, ?> args) {
        if (!(webView instanceof TrackingWebView) || args == null
                || !(args.get("channel") instanceof String))
            return false;
        TrackingWebView tracking = (TrackingWebView) webView;
        String kind = (String) args.get("kind");
        String channel = (String) args.get("channel");
        if (!"http".equals(kind) && !"schemes".equals(kind)) return false;
        WebViewResourceHandler current = "http".equals(kind) ? tracking.httpHandler
                : tracking.schemesHandler;
        if (!Boolean.TRUE.equals(args.get("enabled"))) {
            // Only the handler bound to the named channel is disposed.
            if (current != null && channel.equals(current.channelName)) current.dispose();
            return true;
        }
        Object patternValues = args.get("http".equals(kind) ? "urlPatterns" : "schemes");
        if (!(patternValues instanceof List)) return false;
        List<String> values = new ArrayList<>();
        // A single entry that is not a string, is not a valid URL pattern for http, or is missing
        // from the view's schemeSet for schemes rejects the whole call.
        for (Object value : (List<?>) patternValues)
            if (value instanceof String && ("http".equals(kind)
                    ? DebugLog.isValidUrlPattern((String) value) : tracking.schemeSet.contains(value)))
                values.add((String) value);
            else return false;
        // From 1 to 256 entries are accepted, so an empty list or 257 entries returns false.
        if (values.isEmpty() || values.size() > 256) return false;
        WebViewResourceHandler handler = new WebViewResourceHandler();
        handler.kind = kind;
        handler.caseSensitive = Boolean.TRUE.equals(args.get("caseSensitive"));
        if ("http".equals(kind)) handler.urlPatterns = Collections.unmodifiableList(values);
        else handler.schemes = Collections.unmodifiableList(values);
        // The new handler is attached with an empty host and a 30000 ms timeout before it takes
        // the slot, and the old handler is disposed only after the slot points at the new one.
        handler.attach(messenger, channel, "", true, 30_000);
        if ("http".equals(kind)) tracking.httpHandler = handler; else tracking.schemesHandler = handler;
        if (current != null) current.dispose();
        return true;
    }

    /**
     * Builds a reply with no body whose headers declare zero length and forbid caching.
     */
    public static WebResourceResponse createErrorResponse(int statusCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Length", "0");
        headers.put("Cache-Control", "no-store");
        return new WebResourceResponse("text/plain", "utf-8", statusCode, "Resource",
                headers, null);
    }

    public static WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (!(view instanceof TrackingWebView)) return null;
        TrackingWebView tracking = (TrackingWebView) view;
        boolean blocked = false;
        // The last matching rule decides whether the request is blocked.
        for (ContentRuleConfig rule : tracking.contentRules) {
            if (DebugLog.matchesUrlPattern(rule.urlPattern, request.getUrl().toString(), rule.caseSensitive))
                blocked = rule.blocking;
        }
        // A blocked URL gets 403 before any handler is asked.
        if (blocked) return createErrorResponse(403);
        // Handlers are tried as custom, then schemes, then http, and the first non-null response
        // wins. If all return null, the WebView loads the request itself.
        WebResourceResponse response = tracking.customHandler == null
                ? null : tracking.customHandler.interceptRequest(request);
        if (response != null) return response;
        response = tracking.schemesHandler == null ? null
                : tracking.schemesHandler.interceptRequest(request);
        if (response != null) return response;
        return tracking.httpHandler == null ? null : tracking.httpHandler.interceptRequest(request);
    }

    /**
     * Does nothing when the channel is null, as after dispose; otherwise it posts the cancel
     * notice for the id onto the main looper.
     */
    public void notifyCancelled(MethodChannel channel, String id) {
        if (channel != null) mainHandler.post(new CancelNotifier(
                1, channel, id));
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        Uri uri = request.getUrl();
        if ("http".equals(kind)) {
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) return null;
            boolean matched = false;
            // The result is an OR over all patterns, so one matching pattern is enough.
            for (String pattern : urlPatterns)
                matched |= DebugLog.matchesUrlPattern(pattern, uri.toString(), caseSensitive);
            if (!matched) return null;
        } else if ("schemes".equals(kind) ? !schemes.contains(uri.getScheme())
                : !"https".equals(uri.getScheme()) || !host.equals(uri.getHost())
                || uri.getPort() != -1 || uri.getUserInfo() != null) {
            return null;
        }
        MethodChannel target;
        int currentGeneration;
        int timeout;
        // Channel, generation and timeout are copied together under the lock, so the call uses one
        // binding even if attach or dispose runs meanwhile.
        synchronized (this) {
            if (!enabled)
                return "http".equals(kind) ? null : createErrorResponse(404);
            target = channel;
            currentGeneration = generation;
            timeout = timeoutMs;
        }
        // The random id names this request in the open call, in the body stream and in any cancel
        // notice.
        String id = UUID.randomUUID().toString();
        HashMap<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("uri", uri.toString());
        args.put("method", request.getMethod());
        args.put("headers", request.getRequestHeaders());
        args.put("isForMainFrame", request.isForMainFrame());
        args.put("bodyAvailable", false);
        try {
            Object value = awaitPlatformCall(target, "open", args,
                    currentGeneration, timeout);
            if (!(value instanceof Map) || generation != currentGeneration || !enabled) {
                // A missing or outdated answer is treated as not found.
                notifyCancelled(target, id);
                return createErrorResponse(404);
            }
            Map<?, ?> result = (Map<?, ?>) value;
            // passThrough is honoured only for http handlers; returning null lets the WebView
            // fetch the URL itself.
            if ("http".equals(kind)
                    && Boolean.TRUE.equals(result.get("passThrough")))
                return null;
            // statusCode and contentLength must be numbers; a missing or wrongly typed value
            // throws and ends in the 500 reply from the catch block.
            int statusCode = ((Number) result.get("statusCode")).intValue();
            String mimeType = (String) result.get("mimeType");
            Map<String, String> headers = new HashMap<>();
            Object headerValues = result.get("headers");
            // Only string-to-string header pairs are kept. Later lookups use lowercase names, so a
            // header sent as Content-Range is not found by them.
            if (headerValues instanceof Map)
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) headerValues).entrySet())
                    if (entry.getKey() instanceof String && entry.getValue() instanceof String)
                        headers.put((String) entry.getKey(), (String) entry.getValue());
            long contentLength = ((Number) result.get("contentLength")).longValue();
            // A 200 reply with a body, sent to a request carrying both Range and If-Range, is
            // cancelled and answered with 501; header names are compared without regard to case.
            if (statusCode == 200 && contentLength != 0
                    && !"HEAD".equals(request.getMethod())) {
                boolean hasRange = false;
                if (request.getRequestHeaders() != null)
                    for (String key : request.getRequestHeaders().keySet())
                        if ("range".equalsIgnoreCase(key)) hasRange = true;
                if (hasRange) {
                    boolean hasConditional = false;
                    if (request.getRequestHeaders() != null)
                        for (String key : request.getRequestHeaders().keySet())
                            if ("if-range".equalsIgnoreCase(key)) hasConditional = true;
                    if (hasConditional) {
                        notifyCancelled(target, id);
                        Log.w("webview_all", "Android WebView cannot ignore Range for a conditional resource response. Retry without Range or If-Range.");
                        return createErrorResponse(501);
                    }
                }
            }
            long start = 0;
            long length = contentLength;
            String contentRange = headers.get("content-range");
            // For a 206 reply, "bytes 100-199/1000" sets start to 100 and length to the total,
            // 1000. A header that does not match leaves start at 0 and length equal to
            // contentLength.
            if (statusCode == 206 && contentRange != null) {
                Matcher matcher = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)")
                        .matcher(contentRange);
                if (matcher.matches()) {
                    start = Long.parseLong(matcher.group(1));
                    length = Long.parseLong(matcher.group(3));
                }
            }
            // HEAD requests and empty bodies are answered without a stream.
            boolean noBody = "HEAD".equals(request.getMethod()) || contentLength == 0;
            // A length of 3000000000, for example, is above Integer.MAX_VALUE and yields 501.
            if (!noBody && length > Integer.MAX_VALUE) {
                notifyCancelled(target, id);
                Log.w("webview_all", "Android WebView cannot represent a resource length above 2147483647 bytes. Use a stream without contentLength for sequential reads.");
                return createErrorResponse(501);
            }
            InputStream body = noBody ? null : new ChannelResourceStream(this, target, id,
                    currentGeneration, length, contentLength, start, timeout);
            // content-length is dropped only when a stream is returned with a length from 0 to
            // Integer.MAX_VALUE; in other cases the header from the reply stays.
            if (!noBody && length >= 0 && length <= Integer.MAX_VALUE)
                headers.remove("content-length");
            // With no stream, nothing will read under this id, so the cancel notice is sent at
            // once.
            if (noBody) notifyCancelled(target, id);
            String encoding = mimeType.startsWith("text/")
                    || mimeType.contains("json") ? "utf-8" : null;
            String contentType = headers.get("content-type");
            if (contentType != null) {
                Matcher charset = Pattern.compile(
                        "(?:^|;)\\s*charset\\s*=\\s*\"?([^;\"\\s]+)",
                        Pattern.CASE_INSENSITIVE).matcher(contentType);
                if (charset.find()) encoding = charset.group(1);
            }
            // When there is a body, content-type is removed, leaving the mimeType and encoding
            // arguments to describe it.
            if (!noBody) headers.remove("content-type");
            return new WebResourceResponse(mimeType, encoding, statusCode,
                    "Resource", headers, body);
        } catch (Exception e) {
            notifyCancelled(target, id);
            Log.w("webview_all", "Application resource request failed.", e);
            return createErrorResponse(500);
        }
    }

    /**
     * Bumping generation makes replies to requests begun under the previous channel fail the stale
     * check. All fields change under the same lock that interceptRequest reads them with.
     */
    public synchronized void attach(BinaryMessenger messenger, String channelName,
            String host, boolean enabled, int timeoutMs) {
        generation++;
        this.channelName = channelName;
        channel = new MethodChannel(messenger, channelName);
        this.host = host;
        this.timeoutMs = timeoutMs;
        this.enabled = enabled;
    }

    /**
     * Disables the handler, makes in-flight requests stale through generation and clears the
     * channel, then posts ShutdownTask with the old channel to the main looper.
     */
    public synchronized void dispose() {
        enabled = false;
        generation++;
        MethodChannel target = channel;
        channel = null;
        if (target != null) mainHandler.post(new ShutdownTask(1, target));
    }

    /**
     * Posts the call to the main looper and blocks the caller on a latch until the runnable sets
     * result or error, or until the deadline passes.
     */
    public Object awaitPlatformCall(MethodChannel target, String method,
            HashMap<String, Object> args, int currentGeneration, int timeout)
            throws IOException {
        // The posted call runs on the main looper, so waiting on the latch from that same thread
        // could never end; the call fails at once instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            CallbackRouter.fail("A resource read must not block the platform thread.");
            return null;
        }
        // One deadline is passed to the runnable and used for the wait, so both sides share the
        // same window; a 30000 ms timeout waits about 30 seconds at most.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeout);
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        if (!mainHandler.post(new PlatformCallRunnable(this, latch, currentGeneration,
                deadline, error, target, method, args, result))) {
            CallbackRouter.fail("The platform thread is unavailable.");
            return null;
        }
        try {
            // The wait uses only the time left before the deadline; if the latch is still closed
            // then, an IOException reports the timeout.
            if (!latch.await(deadline - System.nanoTime(), TimeUnit.NANOSECONDS))
                throw new IOException("Resource callback timed out.");
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the interruption is rethrown as an
            // IOException.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            // The latch ends at zero in every outcome, including timeout and interrupt.
            latch.countDown();
        }
        // A reported error ends in IOException through CallbackRouter.fail.
        if (error.get() != null) {
            CallbackRouter.fail(error.get());
            return null;
        }
        return result.get();
    }
}
