package unnamed;

import android.app.SharedElementCallback;

/**
 * A fragment as its transitions see it.
 */
public interface FragmentPage {
    SharedElementCallback getEnterTransitionCallback();
}
