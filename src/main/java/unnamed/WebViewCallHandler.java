/*
 * Carries out single native operations requested over a Flutter message channel, and also handles
 * the answers to calls sent back to the Dart side, with the final int type choosing the operation.
 * When used as a message handler, onMessage reads an argument list, casts its first element to the
 * target object, makes one Android call or field assignment, and replies with either
 * AdapterFactory.wrapResult of the outcome or a three-element error list. When used as a Reply,
 * reply checks the answer to one outgoing WebChromeClient event and passes any failure to
 * PigeonErrors.reportFailure. The two roles share only the type field, so an instance is meant to
 * be used in the role its type selects.
 */
package unnamed;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

/**
 * Implements both channel interfaces in one class, so a single instance can be registered as an
 * incoming handler or passed as the callback for an outgoing send. Which switch in onMessage or
 * reply does the work depends only on type.
 */
public final class WebViewCallHandler implements BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {
    /**
     * Selects the operation. onMessage has cases 0 to 11 and 20 to 28, and reply has cases 12 to
     * 18. Any other value falls through to the default branch of whichever method is called.
     */
    public final int type;

    /**
     * Stores only the operation selector. The second argument is not read.
     */
    public WebViewCallHandler(int type, Object ignored) {
        this.type = type;
    }

    /**
     * Handles one incoming call. obj must be a List whose element 0 is the target object and whose
     * later elements are the arguments. Exactly one reply is sent for each branch that gets past
     * argument decoding. The casts and list.get calls run before each try block, so a wrong
     * argument type or a short list throws out of this method instead of being turned into an
     * error reply.
     */
    @Override
    public void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Every branch follows the same sequence: decode arguments, run the work inside try, build
        // the result list, call reply.reply once, then return. No branch falls through to the
        // next.
        switch (this.type) {
            // Returns the distinguished name of an SslCertificate.DName, wrapped for the channel.
            case 0:
                // A List is expected even when there is only one argument. Element 0 is the DName
                // instance that the call targets.
                List list = (List) obj;
                Object obj2 = list.get(0);
                SslCertificate.DName dName = (SslCertificate.DName) obj2;
                List list2;
                try {
                    // getDName returns the full distinguished name, not only the common name.
                    list2 = AdapterFactory.wrapResult(dName.getDName());
                } catch (Throwable error) {
                    // A PlatformError is encoded as [code, message, details], so the Dart side
                    // receives the error fields it set.
                    if (error instanceof PlatformError) {
                        list2 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        // Any other Throwable is encoded with the same three-slot shape: simple
                        // class name, toString, and a string that combines the cause with the full
                        // stack trace. For example, a NullPointerException is reported with
                        // "NullPointerException" in the first slot.
                        list2 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                // This is sent after the try/catch, so success and failure use the same reply path
                // and the caller always gets a list back.
                reply.reply(list2);
                return;
            // Same pattern as case 0, but returns the organization name from the DName.
            case 1:
                List list3 = (List) obj;
                Object obj3 = list3.get(0);
                SslCertificate.DName dName2 = (SslCertificate.DName) obj3;
                List list4;
                try {
                    list4 = AdapterFactory.wrapResult(dName2.getOName());
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list4 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list4 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list4);
                return;
            // Same pattern as case 0, but returns the organizational-unit name from the DName.
            case 2:
                List list5 = (List) obj;
                Object obj4 = list5.get(0);
                SslCertificate.DName dName3 = (SslCertificate.DName) obj4;
                List list6;
                try {
                    list6 = AdapterFactory.wrapResult(dName3.getUName());
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list6 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list6 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list6);
                return;
            // Converts the primary error of an SslError into an SslErrorType value instead of
            // returning the raw Android int.
            case 3:
                List list7 = (List) obj;
                Object obj5 = list7.get(0);
                SslError sslError = (SslError) obj5;
                List list8;
                try {
                    // getPrimaryError reports a single code. Each code is compared against the
                    // SslError constants in turn, and the first match sets the type.
                    int errorCode = sslError.getPrimaryError();
                    SslErrorType errorType;
                    if (errorCode == SslError.SSL_NOTYETVALID) {
                        errorType = SslErrorType.NOT_YET_VALID;
                    } else if (errorCode == SslError.SSL_EXPIRED) {
                        errorType = SslErrorType.EXPIRED;
                    } else if (errorCode == SslError.SSL_IDMISMATCH) {
                        errorType = SslErrorType.ID_MISMATCH;
                    } else if (errorCode == SslError.SSL_UNTRUSTED) {
                        errorType = SslErrorType.UNTRUSTED;
                    } else if (errorCode == SslError.SSL_DATE_INVALID) {
                        errorType = SslErrorType.DATE_INVALID;
                    } else if (errorCode == SslError.SSL_INVALID) {
                        errorType = SslErrorType.INVALID;
                    } else {
                        // A code that matches none of the six constants maps to UNKNOWN and is not
                        // reported as an error, so new platform codes still produce a successful
                        // reply.
                        errorType = SslErrorType.UNKNOWN;
                    }
                    // The enum value itself is wrapped. How it is serialized depends on the codec
                    // behind AdapterFactory, not on this code.
                    list8 = AdapterFactory.wrapResult(errorType);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list8 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list8 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list8);
                return;
            // Rejects the pending SSL error by calling cancel on the SslErrorHandler passed in
            // element 0.
            case 4:
                List list9 = (List) obj;
                Object obj6 = list9.get(0);
                SslErrorHandler sslErrorHandler = (SslErrorHandler) obj6;
                List list10;
                try {
                    // A handler is expected to receive only one of cancel or proceed. This class
                    // does not track which was called, so that order is up to the Dart side.
                    sslErrorHandler.cancel();
                    // A void operation replies with the wrapped null as its success marker.
                    list10 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list10 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list10 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list10);
                return;
            // Accepts the pending SSL error by calling proceed on the given SslErrorHandler, so
            // the load continues despite the certificate problem.
            case 5:
                List list11 = (List) obj;
                Object obj7 = list11.get(0);
                SslErrorHandler sslErrorHandler2 = (SslErrorHandler) obj7;
                List list12;
                try {
                    sslErrorHandler2.proceed();
                    list12 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list12 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list12 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list12);
                return;
            // Scrolls a View to absolute pixel coordinates. x and y arrive as Long values in
            // elements 1 and 2.
            case 6:
                List list13 = (List) obj;
                Object obj8 = list13.get(0);
                View view = (View) obj8;
                Object obj9 = list13.get(1);
                long xLong = ((Long) obj9).longValue();
                Object obj10 = list13.get(2);
                long yLong = ((Long) obj10).longValue();
                // This is a narrowing cast, not a checked conversion, so a value outside the int
                // range wraps around silently. For example, 4294967396 becomes 100. Case 26 uses
                // Math.toIntExact instead, and there the same value would fail.
                int scrollXInt = (int) xLong;
                int scrollYInt = (int) yLong;
                List list14;
                try {
                    // scrollTo sets the absolute position, while case 7 moves by a relative
                    // offset. Both use the same argument layout.
                    view.scrollTo(scrollXInt, scrollYInt);
                    list14 = AdapterFactory.wrapResult(null);
                } catch (Throwable th) {
                    if (th instanceof PlatformError) {
                        PlatformError platformError = (PlatformError) th;
                        list14 = ListUtil.listOf(new Object[]{platformError.code, platformError.message, platformError.details});
                    } else {
                        list14 = ListUtil.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
                    }
                }
                reply.reply(list14);
                return;
            // Scrolls the View relative to its current position. The Long-to-int narrowing works
            // the same way as in case 6.
            case 7:
                List list15 = (List) obj;
                Object obj11 = list15.get(0);
                View view2 = (View) obj11;
                Object obj12 = list15.get(1);
                long xLong2 = ((Long) obj12).longValue();
                Object obj13 = list15.get(2);
                long yLong2 = ((Long) obj13).longValue();
                // The offsets can be negative to scroll up or left, and the narrowing cast keeps
                // the sign for values inside the int range.
                int scrollXInt2 = (int) xLong2;
                int scrollYInt2 = (int) yLong2;
                List list16;
                try {
                    view2.scrollBy(scrollXInt2, scrollYInt2);
                    list16 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list16 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list16 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list16);
                return;
            // Reads the current scroll offsets of the View and returns them as a single
            // ScrollPosition. Only element 0 is read.
            case 8:
                List list17 = (List) obj;
                Object obj14 = list17.get(0);
                View view3 = (View) obj14;
                List list18;
                try {
                    // The x and y values are read one after the other from the View's current
                    // state. They reflect any scrollTo or scrollBy already applied on this thread.
                    ScrollPosition scrollPosition = new ScrollPosition(view3.getScrollX(), view3.getScrollY());
                    list18 = AdapterFactory.wrapResult(scrollPosition);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list18 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list18 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list18);
                return;
            // Turns the vertical scroll bar of the View on or off. The flag must arrive as a
            // Boolean, not as a number.
            case 9:
                List list19 = (List) obj;
                Object obj15 = list19.get(0);
                View view4 = (View) obj15;
                Object obj16 = list19.get(1);
                boolean z = ((Boolean) obj16).booleanValue();
                List list20;
                try {
                    view4.setVerticalScrollBarEnabled(z);
                    list20 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list20 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list20 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list20);
                return;
            // Same as case 9, but for the horizontal scroll bar.
            case 10:
                List list21 = (List) obj;
                Object obj17 = list21.get(0);
                View view5 = (View) obj17;
                Object obj18 = list21.get(1);
                boolean z2 = ((Boolean) obj18).booleanValue();
                List list22;
                try {
                    view5.setHorizontalScrollBarEnabled(z2);
                    list22 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list22 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list22 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list22);
                return;
            // Installs a handler on the View that is built from a list of WindowInsetsType values.
            // The empty list and the non-empty list take two different handler classes.
            case 11:
                List list23 = (List) obj;
                Object obj19 = list23.get(0);
                View view6 = (View) obj19;
                Object obj20 = list23.get(1);
                // The flags arrive as a list of WindowInsetsType values; each one is switched on by
                // its ordinal below.
                List list24 = (List) obj20;
                List list25;
                try {
                    // An empty list installs a ClientFlagRouter instead of a FlagMaskHandler with
                    // mask 0, so the two inputs behave differently.
                    if (list24.isEmpty()) {
                        // The constructor argument is fixed here and does not depend on any input.
                        ClientFlagRouter router = new ClientFlagRouter(23);
                        ViewUtils.attach(view6, router);
                    } else {
                        // Combine the requested flags into a single bit mask
                        int viewFlag = 0;
                        // Each entry is cast to WindowInsetsType, so an entry of any other type
                        // throws a ClassCastException. That exception is caught below and returned
                        // as an error list.
                        for (Iterator iterator = list24.iterator(); iterator.hasNext(); ) {
                            // Bits come from the enum's ordinal, so reordering or inserting
                            // WindowInsetsType constants silently changes which bits are set.
                            // Ordinals above 8 add nothing. Because the bits are ORed, duplicates
                            // do no harm: ordinals [1, 3, 3] give 128 | 8 = 136.
                            switch (((WindowInsetsType) iterator.next()).ordinal()) {
                                case 0:
                                    // Ordinal 0 sets four bits at once. Two of them, 2 and 4,
                                    // overlap with ordinals 5 and 2. So [0, 2] gives the same mask
                                    // as [0], which is 1 | 2 | 4 | 512 = 519, and [0, 8] gives 519
                                    // | 64 = 583.
                                    viewFlag = viewFlag | 1 | 2 | 4 | 512;
                                    break;
                                case 1:
                                    viewFlag = viewFlag | 128;
                                    break;
                                case 2:
                                    // This bit is already included in ordinal 0's group. Ordinal 2
                                    // on its own gives a mask of 4.
                                    viewFlag = viewFlag | 4;
                                    break;
                                case 3:
                                    viewFlag = viewFlag | 8;
                                    break;
                                case 4:
                                    viewFlag = viewFlag | 32;
                                    break;
                                case 5:
                                    viewFlag = viewFlag | 2;
                                    break;
                                case 6:
                                    viewFlag = viewFlag | 1;
                                    break;
                                case 7:
                                    viewFlag = viewFlag | 16;
                                    break;
                                case 8:
                                    viewFlag = viewFlag | 64;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // A non-empty list always reaches this line, even if its entries add no
                        // bits. For example, a list containing only ordinals above 8 installs a
                        // FlagMaskHandler with mask 0, not the ClientFlagRouter from the
                        // empty-list path.
                        FlagMaskHandler handler = new FlagMaskHandler(viewFlag);
                        ViewUtils.attach(view6, handler);
                    }
                    // Both attach paths share this single success reply, and it carries no data.
                    list25 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list25 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list25 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list25);
                return;
            // Sets whether popup windows are enabled on the chrome client. The flag arrives as a
            // Long instead of a Boolean.
            case 20:
                List list26 = (List) obj;
                Object obj21 = list26.get(0);
                WebChromeClientImpl chromeClient = (WebChromeClientImpl) obj21;
                Object obj22 = list26.get(1);
                // Only the value 1 means true. 0, 2 and -1 all turn the flag off. A Boolean in
                // element 1 would fail this cast before the try block.
                boolean z3 = ((Long) obj22).longValue() == 1;
                List list27;
                try {
                    // Cases 20 to 25 only assign a field on WebChromeClientImpl and call no View method.
                    chromeClient.popupWindowsEnabled = z3;
                    list27 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list27 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list27 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list27);
                return;
            // Stores the value that the chrome client will return from its file-chooser callback.
            // The flag arrives as a Boolean.
            case 21:
                List list28 = (List) obj;
                Object obj23 = list28.get(0);
                WebChromeClientImpl chromeClient2 = (WebChromeClientImpl) obj23;
                Object obj24 = list28.get(1);
                boolean z4 = ((Boolean) obj24).booleanValue();
                List list29;
                try {
                    chromeClient2.returnValueForOnShowFileChooser = z4;
                    list29 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list29 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list29 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list29);
                return;
            // Stores the value that the chrome client will return from its console-message
            // callback.
            case 22:
                List list30 = (List) obj;
                Object obj25 = list30.get(0);
                WebChromeClientImpl chromeClient3 = (WebChromeClientImpl) obj25;
                Object obj26 = list30.get(1);
                boolean z5 = ((Boolean) obj26).booleanValue();
                List list31;
                try {
                    chromeClient3.returnValueForOnConsoleMessage = z5;
                    list31 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list31 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list31 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list31);
                return;
            // Stores the value that the chrome client will return when a JavaScript alert is
            // shown.
            case 23:
                List list32 = (List) obj;
                Object obj27 = list32.get(0);
                WebChromeClientImpl chromeClient4 = (WebChromeClientImpl) obj27;
                Object obj28 = list32.get(1);
                boolean z6 = ((Boolean) obj28).booleanValue();
                List list33;
                try {
                    chromeClient4.returnValueForOnJsAlert = z6;
                    list33 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list33 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list33 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list33);
                return;
            // Stores the value that the chrome client will return when a JavaScript confirm dialog
            // is shown.
            case 24:
                List list34 = (List) obj;
                Object obj29 = list34.get(0);
                WebChromeClientImpl chromeClient5 = (WebChromeClientImpl) obj29;
                Object obj30 = list34.get(1);
                boolean z7 = ((Boolean) obj30).booleanValue();
                List list35;
                try {
                    chromeClient5.returnValueForOnJsConfirm = z7;
                    list35 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list35 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list35 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list35);
                return;
            // Stores the value that the chrome client will return when a JavaScript prompt is
            // shown.
            case 25:
                List list36 = (List) obj;
                Object obj31 = list36.get(0);
                WebChromeClientImpl chromeClient6 = (WebChromeClientImpl) obj31;
                Object obj32 = list36.get(1);
                boolean z8 = ((Boolean) obj32).booleanValue();
                List list37;
                try {
                    chromeClient6.returnValueForOnJsPrompt = z8;
                    list37 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list37 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list37 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list37);
                return;
            // Sets the WebSettings cache mode from a Long in element 1. The value is passed
            // through unchanged without being checked against the platform constants.
            case 26:
                List list38 = (List) obj;
                Object obj33 = list38.get(0);
                WebSettings webSettings = (WebSettings) obj33;
                Object obj34 = list38.get(1);
                long longValue = ((Long) obj34).longValue();
                List list39;
                try {
                    // Math.toIntExact throws an ArithmeticException for values outside the int
                    // range. That exception is caught below and comes back to the caller as an
                    // error list named "ArithmeticException", rather than wrapping around as in
                    // case 6.
                    webSettings.setCacheMode(Math.toIntExact(longValue));
                    list39 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list39 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list39 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list39);
                return;
            // Allows or blocks JavaScript from opening windows on its own, using a Boolean in
            // element 1.
            case 27:
                List list40 = (List) obj;
                Object obj35 = list40.get(0);
                WebSettings webSettings1 = (WebSettings) obj35;
                Object obj36 = list40.get(1);
                boolean z32 = ((Boolean) obj36).booleanValue();
                List list41;
                try {
                    webSettings1.setJavaScriptCanOpenWindowsAutomatically(z32);
                    list41 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list41 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list41 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list41);
                return;
            // Turns multiple-window support on or off in WebSettings.
            case 28:
                List list42 = (List) obj;
                Object obj37 = list42.get(0);
                WebSettings webSettings2 = (WebSettings) obj37;
                Object obj38 = list42.get(1);
                boolean z33 = ((Boolean) obj38).booleanValue();
                List list43;
                try {
                    webSettings2.setSupportMultipleWindows(z33);
                    list43 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list43 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list43 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list43);
                return;
            // Enables or disables JavaScript in WebSettings. Any type without its own case above
            // reaches this branch, so every such instance runs this operation when used as a
            // message handler.
            default:
                List list44 = (List) obj;
                Object obj39 = list44.get(0);
                WebSettings webSettings3 = (WebSettings) obj39;
                Object obj40 = list44.get(1);
                boolean z34 = ((Boolean) obj40).booleanValue();
                List list45;
                try {
                    webSettings3.setJavaScriptEnabled(z34);
                    list45 = AdapterFactory.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof PlatformError) {
                        list45 = ListUtil.listOf(new Object[]{((PlatformError) error).code, ((PlatformError) error).message, ((PlatformError) error).details});
                    } else {
                        list45 = ListUtil.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    }
                }
                reply.reply(list45);
                return;
        }
    }

    /**
     * Handles the Dart side's answer to one outgoing WebChromeClient event. Nothing is returned to
     * the caller, and failures are only reported through PigeonErrors.reportFailure.
     */
    @Override
    public void reply(Object value) {
        String message;
        PlatformError error;
        // Every case has the same logic and differs only in the channel name used in the
        // connection-error message. The type chooses which event name appears if no list comes
        // back.
        switch (this.type) {
            // Answer to an onShowCustomView event.
            case 12:
                // A value that is not a List, including null, is treated as a failed connection
                // and not as an error result.
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    // A reply with at most one element means success
                    if (list.size() <= 1) {
                        // A success has nothing to pass on.
                        return;
                    }
                    // An error answer needs at least three elements: code, message and details,
                    // each cast to String. A two-element list passes the size check but throws at
                    // get(2).
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    // The channel name in this message identifies which event failed, so each case
                    // must keep its own name.
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onShowCustomView'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                // Failures go to PigeonErrors.reportFailure and are not thrown, so the code that
                // sent the event does not see them here.
                PigeonErrors.reportFailure(error);
                return;
            // Answer to an onPermissionRequest event. The checks are the same as in case 12.
            case 13:
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    if (list.size() <= 1) {
                        return;
                    }
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onPermissionRequest'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                PigeonErrors.reportFailure(error);
                return;
            // Answer to an onReceivedTitle event.
            case 14:
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    if (list.size() <= 1) {
                        return;
                    }
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onReceivedTitle'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                PigeonErrors.reportFailure(error);
                return;
            // Answer to an onProgressChanged event.
            case 15:
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    if (list.size() <= 1) {
                        return;
                    }
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onProgressChanged'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                PigeonErrors.reportFailure(error);
                return;
            // Answer to an onGeolocationPermissionsShowPrompt event.
            case 16:
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    if (list.size() <= 1) {
                        return;
                    }
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onGeolocationPermissionsShowPrompt'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                PigeonErrors.reportFailure(error);
                return;
            // Answer to an onGeolocationPermissionsHidePrompt event.
            case 17:
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    if (list.size() <= 1) {
                        return;
                    }
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onGeolocationPermissionsHidePrompt'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                PigeonErrors.reportFailure(error);
                return;
            // Answer to an onHideCustomView event.
            case 18:
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    if (list.size() <= 1) {
                        return;
                    }
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onHideCustomView'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                PigeonErrors.reportFailure(error);
                return;
            // Answers for onConsoleMessage events. Any type not listed in the cases above also
            // gets this branch, so its connection errors name the onConsoleMessage channel.
            default:
                if (value instanceof List) {
                    List list = (List<Object>) value;
                    if (list.size() <= 1) {
                        return;
                    }
                    error = new PlatformError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                } else {
                    message = "Unable to establish connection on channel: 'com.sampleco.pigeon.webview_all_android.WebChromeClient.onConsoleMessage'.";
                    String classMessage = "";
                    error = new PlatformError("channel-error", message, classMessage);
                }
                // Reached either from a parsed error list or from the non-list path. Success
                // answers returned earlier and never get here.
                PigeonErrors.reportFailure(error);
                return;
        }
    }
}
