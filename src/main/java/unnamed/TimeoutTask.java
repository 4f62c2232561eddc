package unnamed;

import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

/**
 * A UI-thread task by kind. Kind 0 delivers a finished local-resources listing: the entries
 * become the manager's cache and the files are the reply. Kind 1 is a location request's
 * timeout: it ends the request without a fix (NO_FIX).
 */
public final class TimeoutTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public TimeoutTask(LocalResourceManager manager, Uri treeUri, MethodChannel.Result result, Map entries, List files, int kind) {
        this.kind = kind;
        this.first = manager;
        this.second = treeUri;
        this.third = result;
        this.fourth = entries;
        this.fifth = files;
    }

    public TimeoutTask(RequestState state, LocationFetcher fetcher, Holder listener, Holder timeout, MethodChannel.Result result) {
        this.kind = 1;
        this.first = state;
        this.second = fetcher;
        this.third = listener;
        this.fourth = timeout;
        this.fifth = result;
    }

    @Override
    public void run() {
        if (kind == 1) {
            LocationFetcher.finishRequest((RequestState) first, (LocationFetcher) second, (Holder) third, (Holder) fourth,
                    (MethodChannel.Result) fifth, null, null);
            return;
        }
        ((LocalResourceManager) first).cache = (Map) fourth;
        ((MethodChannel.Result) third).success(fifth);
    }
}
