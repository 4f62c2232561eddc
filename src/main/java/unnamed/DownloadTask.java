package unnamed;

import java.util.concurrent.Future;

/** A download running in the background; cancel() stops it. */
public final class DownloadTask {
    public final Future<?> work;

    public DownloadTask(Future<?> work) {
        this.work = work;
    }

    public void cancel() {
        work.cancel(true);
    }
}
