/*
 * Bundles a running location request's state, fetcher, listener holder, timeout holder and Dart
 * result so it can be ended from outside. cancel hands all of them to
 * LocationFetcher.finishRequest together with a null value and the CANCELLED code.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** The one-shot location request in flight; cancel() ends it with CANCELLED. */
public final class ActiveRequest {
    public final RequestState requestState;
    public final LocationFetcher fetcher;
    public final Holder listener;
    public final Holder timeoutTask;
    public final MethodChannel.Result result;

    public ActiveRequest(RequestState requestState, LocationFetcher fetcher, Holder listener, Holder timeoutTask, MethodChannel.Result result) {
        this.requestState = requestState;
        this.fetcher = fetcher;
        this.listener = listener;
        this.timeoutTask = timeoutTask;
        this.result = result;
    }

    public void cancel() {
        LocationFetcher.finishRequest(requestState, fetcher, listener, timeoutTask, result, null, "CANCELLED");
    }
}
