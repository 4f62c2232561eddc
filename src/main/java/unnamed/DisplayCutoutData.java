package unnamed;

import android.view.DisplayCutout;

import java.util.Objects;

/**
 * A display cutout as the insets report it; equal when the wrapped platform cutouts are.
 */
public final class DisplayCutoutData {
    public final DisplayCutout cutout;

    public DisplayCutoutData(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DisplayCutoutData && Objects.equals(cutout, ((DisplayCutoutData) o).cutout);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cutout);
    }
}
