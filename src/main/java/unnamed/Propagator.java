package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Passes the outcome of one pending update on to another.
 */
public abstract class Propagator {
    /** Once source completes, target completes the same way. */
    public static void propagate(ExposureController source, ExposureController target) {
        source.addListener(() -> {
            try {
                target.reset(source.get());
            } catch (ExecutionException e) {
                target.abort(e.getCause());
            } catch (Exception e) {
                target.abort(e);
            }
        }, DirectExecutor.getInstance());
    }
}
