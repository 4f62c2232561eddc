package unnamed;

import android.util.Log;

/**
 * Kind 2 stores the scope a future yields as AllScopeHolder.all; a failure is logged and leaves
 * it unset.
 */
public final class ResultHandler implements ResultListener {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        AllScopeHolder.all = (Scope) result;
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.w("AllScopeHolder", "The shared scope could not be created", throwable);
    }
}
