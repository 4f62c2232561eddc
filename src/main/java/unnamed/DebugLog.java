package unnamed;

import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Tagged logging through android.util.Log, and the URL globs of WebView content rules. */
public final class DebugLog {
    public static boolean isEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    public static void logError(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    /** A URL glob: non-empty, at most 2048 characters, no whitespace; '*' is the only wildcard. */
    public static boolean isValidUrlPattern(String pattern) {
        return !pattern.isEmpty() && pattern.length() <= 2048 && pattern.chars().noneMatch(Character::isWhitespace);
    }

    public static boolean isValidPattern(String pattern) {
        return isValidUrlPattern(pattern);
    }

    /** True when the whole url matches the glob, '*' standing for any run of characters. */
    public static boolean matchesUrlPattern(String pattern, String url, boolean caseSensitive) {
        String regex = Arrays.stream(pattern.split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
        return Pattern.compile(regex, caseSensitive ? Pattern.DOTALL : Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(url).matches();
    }

    /**
     * Replaces the view's content rules with the given list of rule maps. A bad rule throws
     * before anything changes; a view or list of another kind gives false.
     */
    public static Boolean applyContentRules(WebView view, Object rules) {
        if (!(view instanceof TrackingWebView) || !(rules instanceof List)) {
            return false;
        }
        List<ContentRuleConfig> configs = new ArrayList<>();
        for (Object rule : (List<?>) rules) {
            configs.add(new ContentRuleConfig((Map) rule));
        }
        ((TrackingWebView) view).contentRules = Collections.unmodifiableList(configs);
        return true;
    }

    /**
     * The undispatched coroutine among the continuation's caller frames, now holding context and
     * oldValue for its own restore; null when the context carries no undispatched marker or no
     * such frame exists.
     */
    public static ThreadLocalCoroutine updateUndispatchedCompletion(kotlin.coroutines.Continuation continuation, Operator context, Object oldValue) {
        if (!(continuation instanceof StackFrameLink) || context.get(UndispatchedMarker.INSTANCE) == null) {
            return null;
        }
        for (StackFrameLink frame = ((StackFrameLink) continuation).getCallerFrame(); frame != null; frame = frame.getCallerFrame()) {
            if (frame instanceof ThreadLocalCoroutine) {
                ((ThreadLocalCoroutine) frame).setThreadLocal(context, oldValue);
                return (ThreadLocalCoroutine) frame;
            }
        }
        return null;
    }
}
