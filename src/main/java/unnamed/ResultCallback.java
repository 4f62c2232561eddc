/*
 * Receives a value from a WebView callback and handles it according to kind. For an archive task
 * it reads the finished file into memory once, sends the bytes or an error to the Flutter result,
 * and deletes the file. Later calls for the same task only delete the file.
 */
package unnamed;

import android.webkit.ValueCallback;

import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Kind 0 finishes an archive task. Kind 1 forwards a Boolean and any other kind forwards a String
 * to the callback.
 */
public final class ResultCallback implements ValueCallback {
   public final int kind;
   public final Object payload;

   public ResultCallback(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void onReceiveValue(Object value) {
      switch (kind) {
         case 0:
            ArchiveTask task = (ArchiveTask)payload;
            String path = (String)value;
            MethodChannel.Result result = task.result;
            File file = task.file;
            // A repeat delivery, such as after the timeout has already finished the task, only
            // removes the file.
            if (task.done) {
               file.delete();
               break;
            }

            // Marking the task done, dropping the file from the owner's list and cancelling the
            // timeout stop any second completion.
            task.done = true;
            task.owner.files.remove(file);
            task.handler.removeCallbacks(task.timeout);

            // The reported path must equal the file's absolute path, and the size must be from 1
            // byte up to the limit.
            try {
               // 67108864 bytes = 64 MiB
               if (path == null || !file.getAbsolutePath().equals(path) || file.length() <= 0L || file.length() > 67108864L) {
                  throw new IOException("The archive is empty or exceeds the 64 MiB limit.");
               }

               try (FileInputStream input = new FileInputStream(file)) {
                  ByteArrayOutputStream output = new ByteArrayOutputStream();
                  byte[] buffer = new byte[65536];
                  int read;
                  while ((read = input.read(buffer)) != -1) {
                     // The check stops reading once the next chunk would push the buffer past 64
                     // MiB: at 67,100,000 bytes a 65,536-byte read throws.
                     if (output.size() > 67108864 - read) {
                        throw new IOException("Archive exceeds the output limit.");
                     }
                     output.write(buffer, 0, read);
                  }
                  result.success(output.toByteArray());
               }
            } catch (IOException | RuntimeException e) {
               result.error("archive_failed", e.toString(), null);
            } finally {
               // The file is deleted on success and on failure.
               file.delete();
            }
            break;
         case 1:
            // Other kinds pass the value and payload to ResultHolder, as a Boolean for kind 1 and
            // as a String otherwise.
            ResultHolder.resumeWith((Boolean)value, payload);
            break;
         default:
            ResultHolder.resumeWith((String)value, payload);
      }
   }
}
