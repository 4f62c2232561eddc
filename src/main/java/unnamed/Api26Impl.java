package unnamed;

import android.view.View;
import android.webkit.WebView;

/** Private-mode settings that exist only from API 26. */
public abstract class Api26Impl {
    /** Keeps the view and its page fields away from autofill, like the disabled form saving. */
    public static void configure(WebView webView) {
        webView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}
