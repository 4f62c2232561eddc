package unnamed;

import android.content.Intent;

/**
 * Contract that turns an input into a launch Intent and turns a returned result code and Intent
 * back into a value.
 */
public abstract class IntentContract {

    public abstract Intent buildIntent(ActivityRequestContext ctx, Object input);

    public ContractResult createResult(ActivityRequestContext ctx, Object input) {
        return null;
    }

    public abstract Object readResult(int resultCode, Intent intent);
}
