/*
 * Runs an action once, just before a view's next draw, and then removes itself. runOnPreDraw
 * registers one instance both as a pre-draw listener and as an attach-state listener. The instance
 * keeps the last ViewTreeObserver it saw, refreshed on each attach. If that observer is no longer
 * alive, removal goes through the view's current observer instead. Detaching before any draw
 * removes both registrations, and the action never runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OncePreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;
    public ViewTreeObserver observer;

    public final Runnable action;

    public OncePreDrawListener(final View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static void runOnPreDraw(final View view, Runnable action) {
        if (view == null) {
            // A null view reports an error and nothing is scheduled.
            ViewCallback.reportError("view == null");
            return;
        }
        final OncePreDrawListener preDrawListener = new OncePreDrawListener(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        view.addOnAttachStateChangeListener(preDrawListener);
    }

    @Override
    public final boolean onPreDraw() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
        action.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
