/*
 * Adapts an INotifyCallback into a Transformer that reports a Status and returns Unit: kind 0
 * ignores its input and reports success, and every other kind reports the Status it receives.
 */
package unnamed;

import com.xiaomi.xms.wearable.Status;
import com.xiaomi.xms.wearable.notify.INotifyCallback;

import kotlin.Unit;

public final class StatusResultHandler implements Transformer {
	public final int kind;
	public final INotifyCallback callback;

	public StatusResultHandler(INotifyCallback callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final Object transform(Object input) {
		INotifyCallback callback = this.callback;
		switch (this.kind) {
			case 0:
				// A null callback skips reporting but still returns Unit.
				if (callback != null) {
					callback.onResult(Status.RESULT_SUCCESS);
				}
				return Unit.INSTANCE;
			case 1:
				Status status = (Status) input;
				// getClass() makes a null input throw NullPointerException before the callback is
				// reached.
				status.getClass();
				if (callback != null) {
					callback.onResult(status);
				}
				return Unit.INSTANCE;
			default:
				Status status1 = (Status) input;
				status1.getClass();
				if (callback != null) {
					callback.onResult(status1);
				}
				return Unit.INSTANCE;
		}
	}
}
