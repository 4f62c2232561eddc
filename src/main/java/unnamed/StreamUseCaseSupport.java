/*
 * Decides which stream use case numbers fit which capture kinds, using two tables built once at
 * class load. Below API 33 both tables are empty and every check fails. One table lists the
 * capture kinds allowed per use case. The other lists the exact child kinds a stream-sharing
 * capture may hold. Helpers also copy a config with a new use case value and read whether preview
 * stabilization is on.
 */
package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class StreamUseCaseSupport {
   /**
    * The option holds a long and has no default.
    */
   public static final OptionKey STREAM_USE_CASE_KEY = new OptionKey("camera2.streamSpec.streamUseCase", Long.TYPE, null);
   public static final MapBuilder SUPPORTED_USE_CASES;
   public static final MapBuilder STREAM_SHARING_CASES;

   static {
      MapBuilder supported = MapBuilders.create();
      if (Build.VERSION.SDK_INT >= 33) {
         CaptureKind preview = CaptureKind.PREVIEW;
         CaptureKind videoCapture = CaptureKind.VIDEO_CAPTURE;
         CaptureKind imageCapture = CaptureKind.IMAGE_CAPTURE;
         // Use cases 4 and 1 allow the same three kinds; 2 and 3 each allow a single kind.
         supported.put(4L, ArrayUtil.toSet(new CaptureKind[]{preview, CaptureKind.METERING_REPEATING, CaptureKind.IMAGE_ANALYSIS}));
         supported.put(1L, ArrayUtil.toSet(new CaptureKind[]{preview, CaptureKind.METERING_REPEATING, CaptureKind.IMAGE_ANALYSIS}));
         supported.put(2L, TaskFactory.singleton(imageCapture));
         supported.put(3L, TaskFactory.singleton(videoCapture));
      }

      SUPPORTED_USE_CASES = supported.build();
      MapBuilder sharing = MapBuilders.create();
      if (Build.VERSION.SDK_INT >= 33) {
         CaptureKind preview = CaptureKind.PREVIEW;
         CaptureKind videoCapture = CaptureKind.VIDEO_CAPTURE;
         // Stream sharing is listed only for use cases 4 and 3.
         sharing.put(4L, ArrayUtil.toSet(new CaptureKind[]{preview, CaptureKind.IMAGE_CAPTURE, videoCapture}));
         sharing.put(3L, ArrayUtil.toSet(new CaptureKind[]{preview, videoCapture}));
      }

      STREAM_SHARING_CASES = sharing.build();
   }

   /**
    * Returns null when the config already holds this use case value; otherwise returns a copy of
    * the config with the option set.
    */
   public static Snapshot withStreamUseCase(OptionConfig config, Long streamUseCase) {
      OptionKey key = STREAM_USE_CASE_KEY;
      if (config.containsOption(key) && Checks.equal(config.retrieveOption(key), streamUseCase)) {
         return null;
      }
      SnapshotBuilder builder = SnapshotBuilder.from(config);
      builder.insertOption(key, streamUseCase);
      return new Snapshot(builder);
   }

   public static boolean isUseCaseSupported(CaptureKind captureKind, long streamUseCase, List captureKinds) {
      if (Build.VERSION.SDK_INT < 33) {
         return false;
      } else if (captureKind == CaptureKind.STREAM_SHARING) {
         if (!STREAM_SHARING_CASES.containsKey(streamUseCase)) {
            return false;
         } else {
            Object value = STREAM_SHARING_CASES.get(streamUseCase);
            value.getClass();
            Set allowed = (Set)value;
            if (captureKinds.size() != allowed.size()) {
               return false;
            } else {
               // Every child capture kind has to be one of the allowed ones.
               Iterator iterator = captureKinds.iterator();

               while(iterator.hasNext()) {
                  if (!allowed.contains(iterator.next())) {
                     return false;
                  }
               }

               return true;
            }
         }
      } else if (!SUPPORTED_USE_CASES.containsKey(streamUseCase)) {
         return false;
      } else {
         Object value = SUPPORTED_USE_CASES.get(streamUseCase);
         value.getClass();
         return ((Set)value).contains(captureKind);
      }
   }

   /**
    * True only when the override option is false or absent, the stabilization mode option is
    * present with value 2, and the capture kind's ordinal is 0.
    */
   public static boolean isPreviewStabilizationEnabled(OptionConfig config, CaptureKind captureKind) {
      Object override = config.getOption(CameraOptions.PREVIEW_STABILIZATION_OVERRIDE, false);
      override.getClass();
      if (!(Boolean)override) {
         OptionKey modeKey = StreamOptions.PREVIEW_STABILIZATION_MODE;
         if (config.containsOption(modeKey)) {
            Object mode = config.retrieveOption(modeKey);
            mode.getClass();
            int modeValue = ((Number)mode).intValue();
            if (captureKind.ordinal() == 0 && modeValue == 2) {
               return true;
            }
         }
      }

      return false;
   }
}
