/*
 * Tracks the latest options update as a current session, or as a pending one when no applier is
 * given. Each update returns a new ExposureController and first aborts or links the session it
 * replaces. The two fields change only under updateLock. A completed capture whose request carries
 * the current session's tag resets and clears both sessions.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class CameraOptionsControl implements CaptureResultListener {
   public final Object sessionLock = new Object();
   public ExposureController currentSession;
   public ExposureController pendingSession;
   public final Object updateLock = new Object();
   public IdSource idSource = new IdSource(0);

   public final ExposureController updateSessionOptions(OptionsApplier applier, boolean cancelPrevious) {
      ExposureController session = new ExposureController();
      Snapshot snapshot;
      synchronized(this.sessionLock) {
         // The snapshot comes from idSource under its own lock, before the update lock is taken.
         snapshot = this.idSource.next();
      }

      synchronized(this.updateLock) {
         if (applier != null) {
            ExposureController current = this.currentSession;
            // When cancelPrevious is set, the replaced session fails with a
            // CameraControlException; otherwise it is linked to the new session through
            // Propagator.
            if (cancelPrevious) {
               if (current != null) {
                  current.abort(new CameraControlException("Camera2CameraControl was updated with new options."));
               }
            } else if (current != null) {
               Propagator.propagate(session, current);
            }

            this.currentSession = session;
            // The session's hash code tags the requests so that their completion can be matched later.
            Map tags = Collections.singletonMap("Camera2CameraControl.tag", session.hashCode());
            applier.applyTo(snapshot, tags);
         } else {
            ExposureController pending = this.pendingSession;
            if (pending != null) {
               pending.abort(new CameraControlException("Camera2CameraControl was updated with new options."));
            }

            this.pendingSession = session;
         }
      }

      return session;
   }

   @Override
   public final void onCaptureCompleted(CaptureSessionContext context, long frameNumber, CaptureResultHolder result) {
      synchronized(this.updateLock) {
         ExposureController current = this.currentSession;
         if (current != null) {
            Integer tag = current.hashCode();
            // Requests with no tag option fall back to RequestTags.EMPTY, so only a result tagged
            // with this session's hash finishes it.
            RequestTags requestTags = (RequestTags)context.getOption(CaptureOptions.TAG_OPTION, RequestTags.EMPTY);
            if (Checks.equal(requestTags.tags.get("Camera2CameraControl.tag"), tag)) {
               // Resetting with null completes the current session and any pending one, and both
               // slots are then cleared.
               current.reset(null);
               this.currentSession = null;
               ExposureController pending = this.pendingSession;
               if (pending != null) {
                  pending.reset(null);
                  this.pendingSession = null;
               }
            }
         }
      }
   }
}
