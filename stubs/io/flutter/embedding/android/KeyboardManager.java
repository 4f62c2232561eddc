// Stand-in for the Flutter engine's Java API (io.flutter.embedding.android.KeyboardManager); no engine is bundled.
package io.flutter.embedding.android;

/** Passes key events to its responders in turn. */
public class KeyboardManager {
    /** One party that may handle a key event. */
    public interface Responder {
        /** Told whether a responder handled the key event. */
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean canHandleEvent);
        }
    }
}
