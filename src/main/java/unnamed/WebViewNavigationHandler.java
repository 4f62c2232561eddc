/*
 * Serves one Flutter message channel per instance, as both the handler for incoming WebView calls
 * and the callback for answers to outgoing ones, with the kind field picking the branch in each.
 * In onMessage the message is a List whose first element is the WebView; most branches call one
 * WebView method in a try block and answer through reply.reply with either the ReplyWrapper.wrap
 * result or a three-element error list. The find branch (13) and the script branch (default)
 * answer later through a ReplyCallback instead. The find branch keeps per-view FindState in
 * WebViewFinder.findStates, which kinds 3 and 14 release through WebViewFinder.releaseFind. In
 * reply, a List answer with more than one element or any non-List answer becomes a ChannelError
 * passed to CommonUtils.failure.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.flutter.plugin.common.BasicMessageChannel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Result;
import kotlin.Unit;

// Handles WebView host API messages (kinds 0-16) and Flutter API replies (kinds 17+).
public final class WebViewNavigationHandler implements BasicMessageChannel.MessageHandler<Object>,
        BasicMessageChannel.Reply<Object> {
    /**
     * Selects the branch in both onMessage and reply; being final, one instance always behaves as
     * one kind for its whole life.
     */
    public final int kind;

    /**
     * The second argument is neither stored nor read, so only kind affects behaviour.
     */
    public WebViewNavigationHandler(int kind, Object ignored) {
        this.kind = kind;
    }

    /**
     * The casts and args.get calls in each branch run before its try block, so a message that is
     * not a List of the expected shape throws out of this method instead of being encoded as an
     * error reply.
     */
    @Override
    public void onMessage(Object obj, BasicMessageChannel.Reply<Object> reply) {
        switch (this.kind) {
            case 0: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                // The channel delivers the colour as a Long and the narrowing cast keeps its low
                // 32 bits, so an ARGB value such as 0xFF000000 (4278190080) becomes -16777216, the
                // same bit pattern setBackgroundColor expects for opaque black.
                int color = (int) ((Long) args.get(1)).longValue();
                List result;
                try {
                    webView.setBackgroundColor(color);
                    // Calls with no return value answer with ReplyWrapper.wrap(null), while getter
                    // branches wrap the value they read.
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    // Errors keep a three-element shape: a ChannelError contributes its own code,
                    // message and details, while any other Throwable contributes its simple class
                    // name, its toString text and a details string built by CommonUtils.concat
                    // from the cause and the full stack trace.
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                // Reached on both the success and the error path, so every synchronous branch
                // answers the caller exactly once.
                reply.reply(result);
                return;
            }
            case 1: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    WebSettings settings = webView.getSettings();
                    // Loads skip the HTTP cache.
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // Together with the no-cache mode, these settings stop the view from keeping
                    // passwords or form entries it could later offer again.
                    settings.setSavePassword(false);
                    settings.setSaveFormData(false);
                    // The helper is kept behind the SDK check so devices below API level 26 never
                    // reach it.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Api26Impl.configure(webView);
                    }
                    // History and form data are cleared only after the settings change, so
                    // anything stored before this call is also removed.
                    webView.clearHistory();
                    webView.clearFormData();
                    // Only TrackingWebView carries the historyCleared flag; a plain WebView is
                    // cleared the same way but records nothing.
                    if (webView instanceof TrackingWebView) {
                        ((TrackingWebView) webView).historyCleared = true;
                    }
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 2: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // WebViewUtils.prepare runs before every load-type call here (kinds 2, 4, 5
                    // and 6) but not before history moves such as goBack or goBackOrForward.
                    WebViewUtils.prepare(webView);
                    webView.reload();
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 3: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // Releases this view's find bookkeeping, as kind 14 does, before destroy,
                    // because a WebView must not be used after destroy has been called.
                    WebViewFinder.releaseFind(webView);
                    webView.destroy();
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 4: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                // Arguments arrive in the order baseUrl, data, mimeType, encoding, historyUrl at
                // indices 1 to 5; a null element passes the String cast unchanged and reaches
                // loadDataWithBaseURL as null.
                String baseUrl = (String) args.get(1);
                String data = (String) args.get(2);
                String mimeType = (String) args.get(3);
                String encoding = (String) args.get(4);
                String historyUrl = (String) args.get(5);
                List result;
                try {
                    WebViewUtils.prepare(webView);
                    webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 5: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                String url = (String) args.get(1);
                // The raw Map is passed to loadUrl(String, Map<String, String>) without checking
                // its entries, so the caller must send string keys and values.
                Map headers = (Map) args.get(2);
                List result;
                try {
                    WebViewUtils.prepare(webView);
                    webView.loadUrl(url, headers);
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 6: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                String url = (String) args.get(1);
                // The request body arrives as a byte array and is handed unchanged to postUrl,
                // which sends it as a POST.
                byte[] postData = (byte[]) args.get(2);
                List result;
                try {
                    WebViewUtils.prepare(webView);
                    webView.postUrl(url, postData);
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 7: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // getUrl can return null, for example before any page has loaded, and that
                    // null is wrapped like any other value.
                    result = ReplyWrapper.wrap(webView.getUrl());
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 8: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // The boolean is boxed by wrap, so the caller receives a plain true or false.
                    result = ReplyWrapper.wrap(webView.canGoBack());
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 9: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // Mirrors kind 8 for the forward direction and likewise changes nothing in the
                    // history.
                    result = ReplyWrapper.wrap(webView.canGoForward());
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 10: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // No bounds check is made here; callers can ask kind 8 first, while kind 12
                    // checks the index itself.
                    webView.goBack();
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 11: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // Stops the current load only; the history and the page already shown are not
                    // touched.
                    webView.stopLoading();
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 12: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                // The index is an absolute position in the back-forward list, not a step count.
                long index = (Long) args.get(1);
                // Starts as true and is cleared only by the out-of-range path, so the reply
                // reports whether a move was requested.
                boolean moved = true;
                List result;
                try {
                    WebBackForwardList history = webView.copyBackForwardList();
                    // Jump to an absolute history index, relative to the current entry.
                    if (index >= 0L && index < history.getSize()) {
                        webView.goBackOrForward((int) index - history.getCurrentIndex());
                    } else {
                        moved = false;
                    }
                    result = ReplyWrapper.wrap(moved);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 13: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                String query = (String) args.get(1);
                boolean forward = (Boolean) args.get(2);
                // No reply is sent in this branch; the answer waits in this callback until a later
                // find result or a newer find request completes it, and any exception here
                // propagates out of onMessage because this branch has no try block.
                ReplyCallback replyCallback = new ReplyCallback(reply, 15);
                // The WeakHashMap holds each view weakly as its key, so its FindState can go once
                // nothing else refers to the view.
                WeakHashMap findStates = WebViewFinder.findStates;
                FindState state = (FindState) findStates.get(webView);
                if (state == null) {
                    state = new FindState();
                    findStates.put(webView, state);
                    // The listener reaches the view only through a WeakReference, so the listener
                    // itself does not keep the map key alive.
                    WeakReference<WebView> reference = new WeakReference<>(webView);
                    webView.setFindListener(new FindResultListener(state, reference));
                }
                // A find request still waiting for its answer is resumed with null before the new
                // one replaces it, so a superseded caller is not left waiting.
                ReplyCallback previous = state.callback;
                if (previous != null) {
                    ResultHolder.resumeWith(null, previous);
                }
                state.callback = replyCallback;
                // Same query with existing matches: step to the next match instead of searching again.
                if (query.equals(state.query) && state.matchCount > 0) {
                    // findNext takes the direction itself, so no deferred direction is left
                    // pending.
                    state.pendingBackward = false;
                    webView.findNext(forward);
                } else {
                    state.query = query;
                    // forward is the flag that findNext takes, so pendingBackward is
                    // set when the caller asked to search backwards. findAllAsync itself has no
                    // direction argument.
                    state.pendingBackward = !forward;
                    webView.findAllAsync(query);
                }
                return;
            }
            case 14: {
                WebView webView = (WebView) ((List) obj).get(0);
                List result;
                try {
                    // Drops the per-view find bookkeeping before clearing the on-screen
                    // highlights, the same release step that kind 3 performs before destroy.
                    WebViewFinder.releaseFind(webView);
                    webView.clearMatches();
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            case 15: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                // When includeDiskFiles is true clearCache also removes the cached files on disk;
                // when false only the in-memory cache is cleared.
                boolean includeDiskFiles = (Boolean) args.get(1);
                List result;
                try {
                    webView.clearCache(includeDiskFiles);
                    result = ReplyWrapper.wrap(null);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) th;
                        result = ListWrapper.toList(new Object[]{channelError.code, channelError.message, channelError.details});
                    } else {
                        result = ListWrapper.toList(new String[]{th.getClass().getSimpleName(), th.toString(),
                                CommonUtils.concat("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                reply.reply(result);
                return;
            }
            // Runs for kind 16 and for any kind not listed above, including 17 and higher if such
            // an instance ever receives a message.
            default: {
                List args = (List) obj;
                WebView webView = (WebView) args.get(0);
                String script = (String) args.get(1);
                ReplyCallback replyCallback = new ReplyCallback(reply, 16);
                // The script result comes back asynchronously through the adapter, which forwards
                // it to the callback that answers the channel reply.
                webView.evaluateJavascript(script, new ValueCallbackAdapter(2, replyCallback));
                return;
            }
        }
    }

    /**
     * Runs when the Dart side answers an outgoing call; as in onMessage, the default branch also
     * catches every kind not listed, including 0 to 16.
     */
    @Override
    public void reply(Object obj) {
        switch (this.kind) {
            case 17: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    // A List answer of zero or one element is treated as success, so the method
                    // returns without reporting anything.
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    // The first three elements are read as code, message and details, each cast to
                    // String.
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    // A non-List answer, including null, means the call got no usable answer on
                    // the channel, so a fixed channel-error naming that channel is built instead.
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedHttpError'.",
                            "");
                }
                // The value returned by CommonUtils.failure is not used here, so this method only
                // builds the error and hands it on.
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 18 decodes the answer for the onReceivedRequestError channel exactly as kind 17
            // does for its channel.
            case 18: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedRequestError'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 19 uses the same three-element decoding for the doUpdateVisitedHistory channel.
            case 19: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.doUpdateVisitedHistory'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 20 uses the same decoding for the requestLoading channel; only the fallback
            // channel name differs.
            case 20: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.requestLoading'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 21 handles answers on the onReceivedHttpAuthRequest channel with the same size
            // and type rules.
            case 21: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedHttpAuthRequest'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 22 handles answers on the onPageCommitVisible channel with the same rules.
            case 22: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onPageCommitVisible'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 23 handles answers on the onLoadResource channel with the same rules.
            case 23: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onLoadResource'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 24 handles answers on the onPageStarted channel; a list of one element or fewer
            // is ignored here too.
            case 24: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onPageStarted'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 25 handles answers on the onScaleChanged channel with the same rules.
            case 25: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onScaleChanged'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 26 handles answers on the onReceivedSslError channel with the same rules.
            case 26: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedSslError'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 27 handles answers on the onReceivedLoginRequest channel with the same rules.
            case 27: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedLoginRequest'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Kind 28 handles answers on the onReceivedClientCertRequest channel with the same
            // rules.
            case 28: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onReceivedClientCertRequest'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
            // Every kind without its own case lands here and reports its fallback error under the
            // onFormResubmission channel name.
            default: {
                ChannelError channelError;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String code = (String) list.get(0);
                    String message = (String) list.get(1);
                    String details = (String) list.get(2);
                    channelError = new ChannelError(code, message, details);
                } else {
                    channelError = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'com.abandoft.pigeon.webview_all_android.WebViewClient.onFormResubmission'.",
                            "");
                }
                CommonUtils.failure(channelError);
                return;
            }
        }
    }
}
