package unnamed;

import android.view.DisplayCutout;

/**
 * A display cutout handed to the insets when they are built.
 */
public final class CutoutInfo {
    public final DisplayCutout cutout;

    public CutoutInfo(DisplayCutout cutout) {
        this.cutout = cutout;
    }
}
