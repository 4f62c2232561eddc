// Stand-in for the Flutter engine's Java API (io.flutter.embedding.engine.systemchannels.KeyEventChannel); no engine is bundled.
package io.flutter.embedding.engine.systemchannels;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** The key-event system channel: the framework answers each key event with whether it handled it. */
public class KeyEventChannel {
    /** Told whether the framework handled one key event. */
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }

    /**
     * Reads the framework's reply to one key event, the JSON object {"handled": bool}; a missing or
     * unreadable reply counts as not handled.
     */
    public static void handleReply(EventResponseHandler responseHandler, Object reply) {
        boolean isEventHandled = false;
        try {
            if (reply != null) {
                isEventHandled = ((JSONObject) reply).getBoolean("handled");
            }
        } catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
        }
        responseHandler.onFrameworkResponse(isEventHandled);
    }
}
