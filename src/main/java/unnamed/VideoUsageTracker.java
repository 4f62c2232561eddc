/*
 * Keeps a video usage counter. Usage events change nothing, and reset sets the counter back to
 * zero, logging under the "CXCP" tag when debug logging is enabled.
 */
package unnamed;

import android.util.Log;

public final class VideoUsageTracker implements UsageListener {
   public final MutableCounter videoUsage = Checks.newCounter(0);

   @Override
   public void onUsageUpdate(UsageEvent usage) {
   }

   @Override
   public void reset() {
      this.videoUsage.value = 0;
      if(DebugLog.isEnabled("CXCP")) {
         Log.d("CXCP", "reset: videoUsage = 0");
      }

   }
}
