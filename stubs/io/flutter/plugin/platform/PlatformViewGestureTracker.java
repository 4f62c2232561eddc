// Stand-in for the Flutter engine's Java API (io.flutter.plugin.platform.PlatformViewGestureTracker); no engine is bundled.
package io.flutter.plugin.platform;

import android.view.MotionEvent;

/** Follows the gestures that reach a platform view. */
public class PlatformViewGestureTracker {
    /** Asked to deliver a gesture's events unbuffered. */
    public interface UnbufferedRequester {
        void requestUnbuffered(MotionEvent currentEvent);
    }
}
