/*
 * Serves WebView host calls arriving over a message channel, one operation per handler chosen by
 * index. Each case unpacks a positional argument list, calls the host or, through a cast to
 * WebViewProxyApi, its instance manager and its per-WebView maps of user scripts and JavaScript
 * interfaces, and answers with a list. A success reply holds one element, null or the query
 * result; a failure reply holds code, message and details. Argument unpacking sits outside the try
 * blocks, so a missing or mistyped argument throws out of onMessage rather than producing a
 * failure reply. Case 3 answers later through a callback.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class WebViewMessageHandler implements BasicMessageChannel.MessageHandler
{
    /**
     * Selects the operation; 0 to 9 each have a case and any other value runs the default query.
     */
    public final int index;
    public final WebViewProxyHost host;

    public WebViewMessageHandler(final WebViewProxyHost host, final int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        switch (index) {
            case 0: {
                // getClass serves only as a null check here: a null reply or message throws
                // NullPointerException before any work.
                reply.getClass();
                o.getClass();
                // Arguments are positional: the identifier, then an optional profile and an
                // optional list of custom schemes.
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                // Unboxing fails with ClassCastException if the number arrives as anything but a
                // Long.
                final long identifier = (Long)value;
                // profile and customSchemes are cast without a null check, so null values reach
                // createInstance as they are.
                final String profile = (String)args.get(1);
                final List customSchemes = (List)args.get(2);
                List result;
                // The created instance is stored in the registrar's instance manager under the
                // identifier the caller chose.
                try {
                    ((WebViewProxyApi)host).registrar.instanceManager.register(host.createInstance(profile, customSchemes), identifier);
                    // A success reply carries one null element.
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    // Failure replies always have three elements. A PlatformError supplies its own
                    // code, message and details; any other throwable gives its simple class name,
                    // its toString text and a string built from its cause and stack trace.
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        // For example, an IllegalStateException with message x gives
                        // IllegalStateException as code and java.lang.IllegalStateException: x as
                        // message.
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                // The reply is sent once, whether the call succeeded or failed.
                reply.reply(result);
                return;
            }
            // Registers the WebView's settings object under the given identifier.
            case 1: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                // The identifier comes second here, after the WebView, unlike case 0.
                final long identifier = (Long)value2;
                List result;
                try {
                    ((WebViewProxyApi)host).registrar.instanceManager.register(webView.getSettings(), identifier);
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Adds or replaces a user script stored under a caller-chosen key for one WebView.
            case 2: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                final String key = (String)value2;
                final Object value3 = args.get(2);
                value3.getClass();
                final String script = (String)value3;
                final Object value4 = args.get(3);
                value4.getClass();
                final boolean mainFrameOnly = (Boolean)value4;
                // Only the origin rule, the fifth argument, may be null; the first four are
                // null-checked.
                final String originRule = (String)args.get(4);
                List result;
                try {
                    final WebViewProxyApi webViewProxyApi = (WebViewProxyApi)host;
                    // The script is registered before anything is recorded, so if registration
                    // throws, the per-view map is left unchanged.
                    final ScriptHandle handle = webViewProxyApi.registerScript(webView, script, mainFrameOnly, originRule);
                    final UserScriptEntry entry = new UserScriptEntry(script, handle);
                    // mainFrameOnly and the origin rule are kept on the entry as well as being
                    // passed to registerScript.
                    entry.mainFrameOnly = mainFrameOnly;
                    entry.originRule = originRule;
                    // The inner per-view map comes from computeIfAbsent on first use; put returns
                    // the entry the key held before, if any.
                    final UserScriptEntry previous = (UserScriptEntry)((Map)webViewProxyApi.scriptsByView.computeIfAbsent(webView, new MapFactory(1))).put(key, entry);
                    // A replaced entry's handle is removed only after the new script is
                    // registered, so the old and new scripts are briefly registered together.
                    if (previous != null) {
                        previous.handle.remove();
                    }
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Runs a script in a named isolated world of the WebView and answers through callback
            // instead of reply.reply.
            case 3: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                final String script = (String)value2;
                final Object value3 = args.get(2);
                value3.getClass();
                final String world = (String)value3;
                final ReplyCallback callback = new ReplyCallback(reply, 17);
                // This case has no try block, so a failure in getWorld, the casts or
                // executeJavaScript throws out of onMessage without any reply.
                final IsolatedWorldProxy proxy = ((WebViewProxyApi)host).getWorld(webView, world).proxy;
                // A world with no proxy yet gets an error reply with code
                // javascript-world-unavailable, also delivered through callback.
                if (proxy == null) {
                    ResultHolder.resumeWithException(new PlatformError("javascript-world-unavailable", "Register the isolated world before loading a document and wait for the document to become ready.", null), callback);
                }
                else {
                    final ProgressListener progressListener = new ProgressListener(callback);
                    // Checked only after a proxy is found; a missing feature is the call's error
                    // reply.
                    if (!WebkitFeatures.SCRIPT_EXECUTION.isSupported()) {
                        // The unsupported-feature error also goes through callback, and the return
                        // skips running the script.
                        ResultHolder.resumeWithException(WebkitFeatures.unsupported(), callback);
                        return;
                    }
                    final JsReplyProxyBoundaryInterface boundary = proxy.boundary;
                    final ProviderValue providerValue = new ProviderValue(24, proxy, progressListener, false);
                    // reply is reachable from here only through callback, held inside
                    // progressListener and providerValue.
                    boundary.executeJavaScript(script, new ResultCallbackAdapter(providerValue));
                }
                return;
            }
            // Adds a JavaScript channel by name; the WebView, the channel object and the name are
            // all required.
            case 4: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                final JavaScriptChannelHost javaScriptChannelHost = (JavaScriptChannelHost)value2;
                final Object value3 = args.get(2);
                value3.getClass();
                final String name = (String)value3;
                List result;
                try {
                    host.addJavaScriptChannel(webView, javaScriptChannelHost, name);
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Configures a world on the WebView; both the world name and the origin rule are
            // required.
            case 5: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                final String world = (String)value2;
                final Object value3 = args.get(2);
                value3.getClass();
                final String originRule = (String)value3;
                List result;
                try {
                    host.configure(webView, world, originRule);
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Removes the user script stored under key; an unknown WebView or key still gets a
            // success reply.
            case 6: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                final String key = (String)value2;
                List result;
                try {
                    // scriptsByView is a WeakHashMap, so holding a WebView's scripts there does
                    // not by itself keep the WebView reachable.
                    final WeakHashMap scripts = ((WebViewProxyApi)host).scriptsByView;
                    final Map map = (Map)scripts.get(webView);
                    if (map != null) {
                        // The removed entry is the one case 2 stored under this key.
                        final UserScriptEntry entry = (UserScriptEntry)map.remove(key);
                        if (entry != null) {
                            // The handle is removed along with the map entry, as on the
                            // replacement path in case 2.
                            entry.handle.remove();
                        }
                        // Empty per-view maps are dropped, so this removal leaves no empty map
                        // behind.
                        if (map.isEmpty()) {
                            scripts.remove(webView);
                        }
                    }
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Resets the WebView through the host; the WebView is the only argument.
            case 7: {
                reply.getClass();
                o.getClass();
                final Object value = ((List)o).get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                List result;
                try {
                    host.reset(webView);
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Removes a JavaScript channel; the arguments are the WebView and the same channel
            // object type used when adding.
            case 8: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                final JavaScriptChannelHost javaScriptChannelHost = (JavaScriptChannelHost)value2;
                List result;
                try {
                    host.removeJavaScriptChannel(webView, javaScriptChannelHost);
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Removes a JavaScript interface by name, whether or not it is recorded in
            // interfacesByView.
            case 9: {
                reply.getClass();
                o.getClass();
                final List args = (List)o;
                final Object value = args.get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                final Object value2 = args.get(1);
                value2.getClass();
                final String name = (String)value2;
                List result;
                try {
                    // interfacesByView is a WeakHashMap keyed by WebView, whose inner map is keyed
                    // by interface name.
                    final WeakHashMap interfaces = ((WebViewProxyApi)host).interfacesByView;
                    final Map map = (Map)interfaces.get(webView);
                    JavascriptInterfaceEntry entry;
                    if (map == null) {
                        entry = null;
                    }
                    else {
                        entry = (JavascriptInterfaceEntry)map.remove(name);
                    }
                    // A recorded entry detaches itself; a name the map never held is still removed
                    // from the WebView directly.
                    if (entry != null) {
                        entry.detach(webView, name);
                    }
                    else {
                        webView.removeJavascriptInterface(name);
                    }
                    // map is checked for null again because the lookup above may have found none.
                    if (map != null && map.isEmpty()) {
                        interfaces.remove(webView);
                    }
                    result = AdapterFactory.listOfSingle(null);
                }
                catch (Throwable t) {
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
            // Every index outside 0 to 9 lands here and replies with host.query's result as the
            // single element.
            default: {
                reply.getClass();
                o.getClass();
                final Object value = ((List)o).get(0);
                value.getClass();
                final WebView webView = (WebView)value;
                List result;
                try {
                    // Unlike the other cases, a success reply here carries a value rather than
                    // null.
                    result = AdapterFactory.listOfSingle(host.query(webView));
                }
                catch (Throwable t) {
                    // Errors here follow the same three-element format as every other case except
                    // case 3.
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError)t;
                        result = ListUtils.listOf(new Object[] { platformError.code, platformError.message, platformError.details });
                    }
                    else {
                        result = ListUtils.listOf(new String[] { t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)) });
                    }
                }
                reply.reply(result);
                return;
            }
        }
    }
}
