/*
 * Transition callback whose mode decides what target is. Mode 0 restores a View's alpha to 1 when
 * the transition ends, mode 1 plays a following TransitionNode, and mode 2 counts a
 * TransitionGroup's started and finished transitions. The no-argument constructor picks mode 2 and
 * leaves target null.
 */
package unnamed;

import android.view.View;

public final class TransitionListener extends TransitionListenerBase {
    public final int mode;
    public Object target;

    public TransitionListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    public TransitionListener() {
        super();
        this.mode = 2;
    }

    @Override
    public final void onTransitionEnd(TransitionNode transition) {
        switch (this.mode) {
            case 0: {
                ViewAccess.IMPL.setAlpha((View) this.target, 1.0f);
                break;
            }
            case 1: {
                ((TransitionNode) this.target).play();
                break;
            }
            default: {
                final TransitionGroup group = (TransitionGroup) this.target;
                // The transition whose end brings pendingCount to zero clears started and calls
                // onFinished; for example, a count of 3 finishes on the third end.
                final int remaining = group.pendingCount - 1;
                group.pendingCount = remaining;
                if (remaining == 0) {
                    group.started = false;
                    group.onFinished();
                    break;
                }
                break;
            }
        }
        // Every mode detaches the listener after its work, so it handles the end of a given
        // transition once.
        transition.removeListener(this);
    }

    @Override
    public void onTransitionStart(TransitionNode transition) {
        switch (this.mode) {
            case 0:
            case 1: {
                break;
            }
            case 2: {
                final TransitionGroup group = (TransitionGroup) this.target;
                // onStarted runs only on the first start among the group's transitions, until an
                // end that brings the count to zero clears started again.
                if (!group.started) {
                    group.onStarted();
                    group.started = true;
                    break;
                }
                break;
            }
        }
    }
}
