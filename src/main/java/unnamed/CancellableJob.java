/*
 * A job that can be cancelled with a given cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends AsyncEvaluator {

   CancellationKeys Key = CancellationKeys.INSTANCE;


   void cancel(CancellationException cause);
}
