// Stand-in for Play Core's com.google.android.play.core.tasks.OnSuccessListener (not served by any registry).
package com.google.android.play.core.tasks;

/**
 * Told the result of a task that succeeded.
 */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
