package unnamed;

import java.util.concurrent.Future;

/**
 * State of one pending request. A location request uses finished alone: whichever of fix,
 * timeout or error comes first sets it. A capture request is done once its final result is
 * dispatched to the pipeline; future completes when the image is captured.
 */
public final class RequestState {
    public boolean finished;
    public boolean done;
    public Pipeline pipeline;
    public Future<?> future;

    public void markComplete() {
        done = true;
    }
}
