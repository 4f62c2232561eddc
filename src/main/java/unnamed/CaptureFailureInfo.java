/*
 * Adapts a camera2 CaptureFailure to FailureInfo. The constructor reads the reason and the
 * image-captured flag once, so the getters return those copies instead of asking the platform
 * object again.
 */
package unnamed;

import android.hardware.camera2.CaptureFailure;

public final class CaptureFailureInfo implements FailureInfo {
   public final CaptureFailure platformFailure;
   public final int reason;
   public final boolean imageCaptured;

   @Override
   public boolean wasImageCaptured() {
      return this.imageCaptured;
   }

   @Override
   public int getReason() {
      return this.reason;
   }

   @Override
   public Object get(CaptureKey key) {
      // Only the key built for CaptureFailure.class returns the wrapped platform object; every
      // other key gets null.
      return key.equals(KeyFactory.keyOf(CaptureFailure.class)) ? this.platformFailure : null;
   }

   public CaptureFailureInfo(CaptureSessionContext context, CaptureFailure platformFailure) {
      super();
      this.platformFailure = platformFailure;
      CaptureFailure failure = this.platformFailure;
      failure.getFrameNumber();
      this.reason = failure.getReason();
      this.imageCaptured = this.platformFailure.wasImageCaptured();
   }
}
