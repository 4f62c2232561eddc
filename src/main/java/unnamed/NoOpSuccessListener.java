/*
 * Play Core success listener that ignores the result, for places where a listener is required but
 * no action is wanted.
 */
package unnamed;

import com.google.android.play.core.tasks.OnSuccessListener;

public final class NoOpSuccessListener implements OnSuccessListener {
    @Override // com.google.android.play.core.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
    }
}
