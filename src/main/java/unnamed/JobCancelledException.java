/*
 * A CancellationException that keeps the cancelled job; the field is transient, so serialization
 * does not include the job.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancelledException extends CancellationException {
   public final transient CoroutineJob job;

   public JobCancelledException(String message, CoroutineJob job) {
      super(message);
      this.job = job;
   }
}
