// Stand-in for the Flutter engine's Java API (io.flutter.embedding.engine.mutatorsstack.FlutterMutatorView); no engine is bundled.
package io.flutter.embedding.engine.mutatorsstack;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The view that wraps a platform view inside the Flutter view hierarchy. */
public class FlutterMutatorView extends FrameLayout {
    public FlutterMutatorView(Context context) {
        super(context);
    }

    /** Asks for the gesture's events to be delivered unbuffered, as the platform view gets them. */
    public void requestUnbuffered(MotionEvent event) {
        requestUnbufferedDispatch(event);
    }
}
