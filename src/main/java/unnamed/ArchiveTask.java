package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

/**
 * One createArchive call: the temporary file the WebView writes and the reply, answered once,
 * by the archive callback (ResultCallback kind 0), a failure, or the timeout.
 */
public final class ArchiveTask {
    public static final long TIMEOUT_MILLIS = 30000L;

    public final WebViewUtils owner;
    public final File file;
    public final MethodChannel.Result result;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout = () -> fail("archive_timeout", "The WebView did not produce the archive in time.");
    public boolean done;

    public ArchiveTask(WebViewUtils owner, WebView webView, File file, MethodChannel.Result result) {
        this.owner = owner;
        this.file = file;
        this.result = result;
        owner.files.put(file, this);
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }

    public void fail(String code, String message) {
        if (done) {
            return;
        }
        done = true;
        owner.files.remove(file);
        handler.removeCallbacks(timeout);
        file.delete();
        result.error(code, message, null);
    }
}
