/*
 * Exercises the plugin's Dart-facing API over Pigeon channels on a Host, with Robolectric shadows
 * standing in for WebView. Every reply is a list: one element on success, read through value, or
 * three elements on error, read through code. newView creates a WebView under an identifier Dart
 * chooses and fetches that object from the plugin's instance manager, so a test can inspect it
 * through its shadow. The tests cover instance lifecycle, platform views, navigation, JavaScript,
 * find, settings, insets, cookies, storage and assets. A few calls are sent with their own
 * callback so that tests can see the answer arrive only after the page or listener reacts.
 */
package org.lantevik.oronbox;

import android.graphics.Color;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformViewFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.InstanceManager;
import unnamed.WebViewAllAndroidPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WebView plugin's views, navigation, JavaScript, find, settings, cookies, storage and assets, from Dart. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPluginTest {
    /**
     * Prefix shared by every Pigeon channel name that send addresses.
     */
    private static final String P = "com.abandoft.pigeon.webview_all_android.";
    private Host host;

    @Before
    public void setUp() {
        host = Host.start(null);
    }

    private Object send(String channel, Object... args) throws InterruptedException {
        return host.send(P + channel, Arrays.asList(args));
    }

    private static Object value(Object reply) {
        // Fails unless the reply is a one-element success, and puts the whole reply in the failure
        // message.
        assertEquals(reply.toString(), 1, ((List<?>) reply).size());
        return ((List<?>) reply).get(0);
    }

    private static Object code(Object reply) {
        // Error replies have three elements, and the first is the code, such as an exception's
        // simple class name.
        assertEquals(reply.toString(), 3, ((List<?>) reply).size());
        return ((List<?>) reply).get(0);
    }

    private WebViewAllAndroidPlugin plugin() {
        // The engine keeps its plugins in a private field named "plugins", read here by
        // reflection; the first WebViewAllAndroidPlugin found is used.
        List<?> plugins = ReflectionHelpers.getField(host.activity.getFlutterEngine().getPlugins(), "plugins");
        return (WebViewAllAndroidPlugin) plugins.stream().filter(p -> p instanceof WebViewAllAndroidPlugin).findFirst().get();
    }

    private WebView newView(long id) throws InterruptedException {
        assertNull(value(send("WebView.pigeon_defaultConstructor", id, null, null)));
        // Returns whatever the plugin's instance manager now holds under the identifier Dart
        // supplied.
        return (WebView) plugin().host.instanceManager.getInstance(id);
    }

    @Test
    public void releasesInstancesAndDetachesFromTheEngine() throws Exception {
        assertTrue(host.executor.getChannels().contains(P + "PigeonInternalInstanceManager.clear"));
        WebView first = newView(1);
        WebView second = newView(2);
        // Creating a second instance under the taken identifier 2 fails with
        // IllegalArgumentException.
        assertEquals("IllegalArgumentException", code(send("WebView.pigeon_defaultConstructor", 2L, null, null)));
        InstanceManager instances = plugin().host.instanceManager;
        // Dropping the strong reference to 1 destroys view 1 and leaves view 2 alone; clear then
        // empties the manager entirely.
        assertNull(value(send("PigeonInternalInstanceManager.removeStrongReference", 1L)));
        assertTrue(shadowOf(first).wasDestroyCalled());
        assertFalse(instances.strongInstances.containsKey(1L));
        assertFalse(shadowOf(second).wasDestroyCalled());
        assertNull(value(send("PigeonInternalInstanceManager.clear")));
        assertNull(instances.getInstance(2L));

        newView(3);
        Object[] archive = new Object[1];
        // The archive request stays unanswered until the plugins are removed, which cancels it,
        // stops the instance manager and unregisters every Pigeon channel.
        host.call("com.abandoft.webview_all_android/manager", "createArchive", Map.of("webViewId", 3L, "format", "mhtml"),
                value -> archive[0] = value);
        assertNull(archive[0]);
        host.activity.getFlutterEngine().getPlugins().removeAll();
        assertEquals("archive_cancelled", ((Host.Error) archive[0]).code);
        assertTrue(instances.stopped);
        assertFalse(host.executor.getChannels().stream().anyMatch(name -> name.startsWith(P)));
    }

    @Test
    public void createsViewsAndShowsThemAsPlatformViews() throws Exception {
        WebView first = newView(1);
        WebView second = newView(2);
        // View 1's WebSettings object is registered under identifier 3.
        assertNull(value(send("WebView.settings", "ref:1", 3L)));
        assertSame(first.getSettings(), plugin().host.instanceManager.getInstance(3L));
        // The platform-view creation argument is an instance identifier: 1 and 2 return those
        // views, and 9, which holds nothing, throws IllegalStateException.
        PlatformViewFactory factory = plugin().pluginBinding.getPlatformViewRegistry().factories.get("com.abandoft.webview_all_android/webview");
        assertSame(first, factory.create(host.activity, 0, 1L).getView());
        assertSame(second, factory.create(host.activity, 1, 2L).getView());
        assertThrows(IllegalStateException.class, () -> factory.create(host.activity, 2, 9L));
    }

    @Test
    public void navigates() throws Exception {
        WebView view = newView(1);
        ShadowWebView shadow = shadowOf(view);
        // Extra headers pass through unchanged to loadUrl.
        assertNull(value(send("WebView.loadUrl", "ref:1", "https://example.com/a", Map.of("X-Key", "1"))));
        assertEquals("https://example.com/a", value(send("WebView.getUrl", "ref:1")));
        assertEquals(Map.of("X-Key", "1"), shadow.getLastAdditionalHttpHeaders());
        assertNull(value(send("WebView.loadDataWithBaseUrl", "ref:1", "https://example.com/", "<p>hi</p>", "text/html", "UTF-8", null)));
        assertEquals("<p>hi</p>", shadow.getLastLoadDataWithBaseURL().data);
        assertNull(value(send("WebView.postUrl", "ref:1", "https://example.com/form", new byte[] {1, 2})));
        assertNull(value(send("WebView.reload", "ref:1")));
        assertEquals(1, shadow.getReloadInvocations());

        // With two pushed history entries, index 0 goes to the first one, and index 2 is refused
        // with false.
        shadow.pushEntryToHistory("https://example.com/1");
        shadow.pushEntryToHistory("https://example.com/2");
        assertEquals(true, value(send("WebView.canGoBack", "ref:1")));
        assertEquals(false, value(send("WebView.canGoForward", "ref:1")));
        assertEquals(true, value(send("WebView.goToHistoryIndex", "ref:1", 0L)));
        assertEquals("https://example.com/1", value(send("WebView.getUrl", "ref:1")));
        assertEquals(true, value(send("WebView.canGoForward", "ref:1")));
        assertEquals(false, value(send("WebView.goToHistoryIndex", "ref:1", 2L)));
        assertNull(value(send("WebView.goBack", "ref:1")));
        assertEquals(1, shadow.getGoBackInvocations());

        assertNull(value(send("WebView.stopLoading", "ref:1")));
        assertNull(value(send("WebView.clearCache", "ref:1", true)));
        assertTrue(shadow.didClearCacheIncludeDiskFiles());
        // The color arrives as a long in ARGB form; 0xFF00FF00 is opaque green.
        assertNull(value(send("WebView.setBackgroundColor", "ref:1", 0xFF00FF00L)));
        assertEquals(Color.GREEN, shadow.getBackgroundColor());
        assertNull(value(send("WebView.destroy", "ref:1")));
        assertTrue(shadow.wasDestroyCalled());
    }

    @Test
    public void evaluatesJavascriptOnceThePageAnswers() throws Exception {
        WebView view = newView(1);
        Object[] reply = new Object[1];
        // The reply waits for the page's callback: it is still empty after idling and becomes
        // ["2"] only once the callback receives "2".
        host.send(P + "WebView.evaluateJavascript", Arrays.asList("ref:1", "1 + 1"), value -> reply[0] = value);
        host.idle();
        assertNull(reply[0]);
        assertEquals("1 + 1", shadowOf(view).getLastEvaluatedJavascript());
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        assertEquals(Collections.singletonList("2"), reply[0]);

        // JavaScript worlds and user scripts are answered with error codes rather than results.
        assertEquals("javascript-world-unavailable", code(send("WebView.evaluateJavascriptInWorld", "ref:1", "1", "world")));
        assertEquals("UnsupportedOperationException", code(send("WebView.addJavaScriptWorld", "ref:1", "world", "*")));
        assertEquals("UnsupportedOperationException", code(send("WebView.addUserScript", "ref:1", "key", "1", true, null)));
    }

    @Test
    public void findsInPageAndStepsBackOnABackwardSearch() throws Exception {
        WebView view = newView(1);
        Object[] reply = new Object[1];
        host.send(P + "WebView.find", Arrays.asList("ref:1", "cat", true), value -> reply[0] = value);
        // The plugin's find listener is read from WebView's private mFindListener field so the
        // test can deliver results by hand.
        WebView.FindListener listener = ReflectionHelpers.getField(view, "mFindListener");
        // Results with isDoneCounting false are ignored; only a finished count completes the call.
        listener.onFindResultReceived(0, 2, false);
        assertNull(reply[0]);
        listener.onFindResultReceived(0, 2, true);
        assertEquals(Map.of("matchFound", true, "matchCount", 2L, "activeMatchIndex", 0L), value(reply[0]));

        reply[0] = null;
        // For a backward search the first finished result, at index 0, is not answered; the next
        // one, at index 2 of 3, is, matching a step back from the first match to the last.
        host.send(P + "WebView.find", Arrays.asList("ref:1", "dog", false), value -> reply[0] = value);
        listener.onFindResultReceived(0, 3, true);
        assertNull(reply[0]);
        listener.onFindResultReceived(2, 3, true);
        assertEquals(Map.of("matchFound", true, "matchCount", 3L, "activeMatchIndex", 2L), value(reply[0]));

        host.send(P + "WebView.find", Arrays.asList("ref:1", "emu", true), value -> reply[0] = value);
        // Clearing matches while a find is pending completes that find with null.
        assertNull(value(send("WebView.clearMatches", "ref:1")));
        assertEquals(Collections.singletonList(null), reply[0]);
    }

    @Test
    public void setsSettingsAndAnswersProviderFeatures() throws Exception {
        WebView view = newView(1);
        send("WebView.settings", "ref:1", 2L);
        WebSettings settings = view.getSettings();
        assertNull(value(send("WebSettings.setJavaScriptEnabled", "ref:2", true)));
        // Integer settings are sent as longs; 1 << 40 does not fit an int and fails with
        // ArithmeticException.
        assertNull(value(send("WebSettings.setCacheMode", "ref:2", (long) WebSettings.LOAD_NO_CACHE)));
        assertNull(value(send("WebSettings.setSupportMultipleWindows", "ref:2", true)));
        assertNull(value(send("WebSettings.setJavaScriptCanOpenWindowsAutomatically", "ref:2", true)));
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(settings.supportMultipleWindows());
        assertTrue(settings.getJavaScriptCanOpenWindowsAutomatically());
        assertEquals("ArithmeticException", code(send("WebSettings.setCacheMode", "ref:2", 1L << 40)));
        // The feature reports as unsupported here, and the compat setters fail with
        // UnsupportedOperationException.
        assertEquals(false, value(send("WebViewFeature.isFeatureSupported", "ALGORITHMIC_DARKENING")));
        assertEquals("UnsupportedOperationException", code(send("WebSettingsCompat.setAlgorithmicDarkeningAllowed", "ref:2", true)));
        assertEquals("UnsupportedOperationException", code(send("WebSettingsCompat.setPaymentRequestEnabled", "ref:2", true)));
    }

    @Test
    public void scrollsTheViewAndSetsItsScrollbarsAndInsets() throws Exception {
        WebView view = newView(1);
        assertNull(value(send("View.scrollTo", "ref:1", 10L, 20L)));
        // scrollBy adds to scrollTo's position: (10, 20) plus (5, 5) gives (15, 25).
        assertNull(value(send("View.scrollBy", "ref:1", 5L, 5L)));
        assertEquals(Arrays.asList(15L, 25L), value(send("View.getScrollPosition", "ref:1")));
        assertNull(value(send("View.setVerticalScrollBarEnabled", "ref:1", false)));
        assertNull(value(send("View.setHorizontalScrollBarEnabled", "ref:1", true)));
        assertFalse(view.isVerticalScrollBarEnabled());
        assertTrue(view.isHorizontalScrollBarEnabled());

        // Status bars take 10 at the top and the IME 30 at the bottom.
        WindowInsets insets = new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 10, 0, 0))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 30)).build();
        // With flag 6 ignored, the view passes on NONE for status bars but keeps the IME insets;
        // an empty list restores the status-bar insets.
        assertEquals(Collections.singletonList(null), ignoreInsets((byte) 6));
        assertEquals(Insets.NONE, view.dispatchApplyWindowInsets(insets).getInsets(WindowInsets.Type.statusBars()));
        assertEquals(Insets.of(0, 0, 0, 30), view.dispatchApplyWindowInsets(insets).getInsets(WindowInsets.Type.ime()));
        assertEquals(Collections.singletonList(null), ignoreInsets());
        assertEquals(Insets.of(0, 10, 0, 0), view.dispatchApplyWindowInsets(insets).getInsets(WindowInsets.Type.statusBars()));
    }

    /** View.ignoreWindowInsets on view 1 with WindowInsetsType indexes, written as Pigeon's Dart codec writes enums (type 130). */
    private Object ignoreInsets(Byte... flags) {
        // A String is written as type 128 followed by identifier 1, so "ref:1" becomes view 1, and
        // a Byte is written as type 130 followed by its int index.
        StandardMessageCodec codec = new StandardMessageCodec() {
            @Override
            protected void writeValue(ByteArrayOutputStream stream, Object value) {
                if (value instanceof Byte || value instanceof String) {
                    stream.write(value instanceof Byte ? 130 : 128);
                    value = value instanceof Byte ? (Object) ((Byte) value).intValue() : (Object) 1L;
                }
                super.writeValue(stream, value);
            }
        };
        Object[] reply = new Object[1];
        // Sent directly on the Dart side so the custom codec is used, and the reply is decoded
        // with the Pigeon codec.
        host.executor.dartSide().send(P + "View.ignoreWindowInsets", codec.encodeMessage(Arrays.asList("ref:1", Arrays.asList(flags))),
                bytes -> reply[0] = Host.PIGEON.decodeMessage(bytes));
        return reply[0];
    }

    @Test
    public void keepsCookiesAndDeletesStoredData() throws Exception {
        newView(1);
        assertNull(value(send("CookieManager.instance", 2L)));
        assertNull(value(send("CookieManager.setCookie", "ref:2", "https://example.com", "a=1")));
        assertNull(value(send("CookieManager.setCookie", "ref:2", "https://example.com", "b=2")));
        // Cookies set separately for one URL come back joined as "a=1; b=2".
        assertEquals("a=1; b=2", value(send("CookieManager.getCookies", "ref:2", "https://example.com")));
        assertNull(value(send("CookieManager.setAcceptThirdPartyCookies", "ref:2", "ref:1", true)));
        // After removeAllCookies answers true, getCookies returns null for the URL.
        assertEquals(true, value(send("CookieManager.removeAllCookies", "ref:2")));
        assertNull(value(send("CookieManager.getCookies", "ref:2", "https://example.com")));
        assertEquals(false, value(send("CookieManager.supportsCookieInfo", "ref:2")));
        assertEquals("UnsupportedOperationException", code(send("CookieManager.getCookieInfo", "ref:2", "https://example.com")));
        assertEquals("UnsupportedOperationException", code(send("CookieManager.forProfile", 3L, "work")));

        assertNull(value(send("WebStorage.instance", 4L)));
        assertNull(value(send("WebStorage.deleteAllData", "ref:4")));
        // Only the full storage wipe works; browsing-data deletion and profiles fail with
        // UnsupportedOperationException.
        assertEquals("UnsupportedOperationException", code(send("WebStorage.deleteBrowsingData", "ref:4")));
        assertEquals("UnsupportedOperationException", code(send("WebStorage.forProfile", 5L, "work")));
    }

    @Test
    public void findsFlutterAssets() throws Exception {
        // Asset names are resolved under the "flutter_assets/" prefix, and listing "" matches the
        // activity's root asset listing.
        assertEquals("flutter_assets/web/index.html", value(send("FlutterAssetManager.getAssetFilePathByName", "web/index.html")));
        assertEquals(Arrays.asList(host.activity.getAssets().list("")), value(send("FlutterAssetManager.list", "")));
    }
}
