/*
 * Turns a WebView's find-in-page results into one reply map for a waiting callback kept in a
 * shared find state. It acts only on final counts, and it clears the callback after replying so
 * that each search answers once.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class FindResultListener implements WebView.FindListener {

   public final FindState findState;
   public final WeakReference webViewRef;


   public FindResultListener(FindState findState, WeakReference webViewRef) {
      this.findState = findState;
      this.webViewRef = webViewRef;
   }

   @Override
   public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
      // Partial counts and results with no waiting callback are ignored.
      if(isDoneCounting && this.findState.callback != null) {
         this.findState.matchCount = numberOfMatches;
         WebView webView = (WebView)this.webViewRef.get();
         // While pendingBackward is set and there are several matches, the listener steps back one
         // match and waits for the next result before replying.
         if(this.findState.pendingBackward && numberOfMatches > 1 && webView != null) {
            this.findState.pendingBackward = false;
            // Steps back, and pendingBackward is already cleared, so the next final result takes
            // the reply branch.
            webView.findNext(false);
         } else {
            HashMap result = new HashMap();
            result.put("matchFound", numberOfMatches > 0);
            result.put("matchCount", (long)numberOfMatches);
            // With zero matches the index is null, not the ordinal, so a caller can tell "no
            // match" apart from index 0.
            result.put("activeMatchIndex", numberOfMatches > 0 ? Long.valueOf(activeMatchOrdinal) : null);
            ReplyCallback callback = this.findState.callback;
            // Cleared before resuming, so a later result cannot reply to the same callback a
            // second time.
            this.findState.callback = null;
            ResultHolder.resumeWith(result, callback);
         }
      }

   }
}
