/*
 * Disposing removes every pending run of this exact Runnable from the host's main handler, so the
 * task will not run later.
 */
package unnamed;

public final class HandlerDisposable implements Disposable {
   public final HandlerHost handler;
   public final Runnable task;

   public HandlerDisposable(HandlerHost handler, Runnable task) {
      this.handler = handler;
      this.task = task;
   }

   @Override
   public final void dispose() {
      this.handler.mainHandler.removeCallbacks(task);
   }
}
