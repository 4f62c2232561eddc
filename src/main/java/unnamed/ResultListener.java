/*
 * Callback for an asynchronous operation that ends in either a failure or a result.
 */
package unnamed;

public interface ResultListener {
   void onFailure(Throwable throwable);

   void onSuccess(Object result);
}
