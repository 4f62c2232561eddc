/*
 * Adapts the WebView download callback. Each download start is packaged, with all five arguments,
 * into a DownloadStartTask and posted through the creator's registrar instead of being handled
 * inside the callback.
 */
package unnamed;

import android.webkit.DownloadListener;

public final class DownloadListenerAdapter implements DownloadListener {
    public final DownloadListenerCreator listener;

    public DownloadListenerAdapter(DownloadListenerCreator downloadListenerCreator) {
        this.listener = downloadListenerCreator;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.listener.registrar.post( new DownloadStartTask(this, url, userAgent, contentDisposition, mimetype, contentLength) );
    }
}
