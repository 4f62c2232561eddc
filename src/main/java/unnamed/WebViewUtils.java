package unnamed;

import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.webkit.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * State behind the WebView utility channel: retained print jobs, pending new-window requests, the
 * views whose new-window delegate is on, saved navigation snapshots and the archives being
 * written. The static part tracks which views are no longer fresh.
 */
public class WebViewUtils {
    /**
     * Views that may not be restored into: TRUE once attached as a new window or restored, FALSE
     * once they have started loading.
     */
    public static final WeakHashMap<WebView, Boolean> restoredViews = new WeakHashMap<>();

    public final HashMap<String, PrintJob> printJobs = new HashMap<>();
    public final HashMap<String, NewWindowRequest> newWindowRequests = new HashMap<>();
    public final WeakHashMap<WebView, Boolean> newWindowDelegateEnabled = new WeakHashMap<>();
    public final HashMap<String, NavigationSnapshot> navigationStates = new HashMap<>();
    /** The archives being written, by their temporary file. */
    public final HashMap<File, ArchiveTask> files = new HashMap<>();

    /** Called before every load: the view has started navigating. */
    public static void prepare(WebView view) {
        restoredViews.putIfAbsent(view, Boolean.FALSE);
    }

    public static String printState(PrintJob job) {
        if (job == null) {
            return "unknown";
        }
        switch (job.getInfo().getState()) {
            case PrintJobInfo.STATE_CREATED:
                return "created";
            case PrintJobInfo.STATE_QUEUED:
                return "queued";
            case PrintJobInfo.STATE_STARTED:
                return "started";
            case PrintJobInfo.STATE_BLOCKED:
                return "blocked";
            case PrintJobInfo.STATE_COMPLETED:
                return "completed";
            case PrintJobInfo.STATE_FAILED:
                return "failed";
            case PrintJobInfo.STATE_CANCELED:
                return "cancelled";
            default:
                return "unknown";
        }
    }

    /** The session a view belongs to: its named profile, or the default one. */
    public static String viewKey(WebView view) {
        String profile = ProfileRegistry.activeProfiles.get(view);
        return profile == null ? "default" : "profile:" + profile;
    }
}
