/*
 * Base holder around a WindowInsetsCompatHolder whose accessors return neutral values: no insets,
 * no cutout, not round, not visible, every type visible and empty rectangle lists. Its setters
 * ignore their input. A shared CONSUMED value is built once when the class loads.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsHolder {

    /**
     * A builder is picked by SDK level: 36, 35, 34, 31, 30, 29 or legacy below 29. For example,
     * SDK 33 uses InsetsBuilderApi31. The built value is then followed through getInsets,
     * getSystemInsets and getRootInsets, reading the holder field between steps.
     */
    public static final WindowInsetsCompatHolder CONSUMED;
    public final WindowInsetsCompatHolder insets;

    static {
        int sdk = Build.VERSION.SDK_INT;
        CONSUMED = (sdk >= 36 ? new InsetsBuilderApi36()
                : sdk >= 35 ? new InsetsBuilderApi35()
                : sdk >= 34 ? new InsetsBuilderApi34()
                : sdk >= 31 ? new InsetsBuilderApi31()
                : sdk >= 30 ? new InsetsBuilderApi30()
                : sdk >= 29 ? new InsetsBuilderApi29()
                : new InsetsBuilderLegacy())
                .build()
                .holder
                .getInsets()
                .holder
                .getSystemInsets()
                .holder
                .getRootInsets();
    }


    public WindowInsetsHolder(WindowInsetsCompatHolder insets) {
        this.insets = insets;
    }

    public WindowInsetsCompatHolder getInsets() {
        return this.insets;
    }

    public DisplayCutoutData getDisplayCutout() {
        return null;
    }

    public WindowInsetsCompatHolder getSystemInsets() {
        return this.insets;
    }

    public WindowInsetsCompatHolder getRootInsets() {
        return this.insets;
    }

    public boolean isRound() {
        return false;
    }

    /**
     * The type argument is ignored; every type reports the same empty insets.
     */
    public InsetValues getInsetsAt(int type) {
        return InsetValues.NONE;
    }

    public InsetValues getTappableElementInsets() {
        return InsetValues.NONE;
    }

    public InsetValues getStableInsets() {
        return InsetValues.NONE;
    }

    /**
     * Safe, system gesture and mandatory system gesture insets all defer to getStableInsets. A
     * subclass that overrides only getStableInsets therefore changes all of them.
     */
    public InsetValues getSafeInsets() {
        return getStableInsets();
    }

    public InsetValues getSystemGestureInsets() {
        return getStableInsets();
    }

    public InsetValues getMandatorySystemGestureInsets() {
        return getStableInsets();
    }

    public boolean isTypeVisible(int type) {
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five accessors that equals compares, keeping equal objects on equal
        // hashes. The stored insets field is part of neither, so two base holders wrapping
        // different insets compare equal.
        return Objects.hash(isVisible(), isRound(), getStableInsets(), getTappableElementInsets(), getDisplayCutout());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsHolder)) return false;
        WindowInsetsHolder that = (WindowInsetsHolder) o;
        return isVisible() == that.isVisible()
                && isRound() == that.isRound()
                && Objects.equals(getStableInsets(), that.getStableInsets())
                && Objects.equals(getTappableElementInsets(), that.getTappableElementInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    public List<Rect> getBoundingRects(int type) {
        return Collections.emptyList();
    }

    public List<Rect> getPaddingRects(int type) {
        return Collections.emptyList();
    }

    /**
     * Like the other setters and view methods below, this accepts its argument and changes
     * nothing.
     */
    public void setStableInsets(InsetValues stableInsets) {
    }

    public void setTypeVisibility(int types) {
    }

    public void dispatchToView(View view) {
    }

    public void consumeAll() {
    }

    public boolean isVisible() {
        return false;
    }

    public void setDisplayCutout(CutoutInfo displayCutout) {
        // NO-OP
    }

    public void setInsetsArray(InsetValues[] insetsArray) {
        // NO-OP
    }

    public void setRootWindowInsets(WindowInsetsCompatHolder rootWindowInsets) {
        // NO-OP
    }

    public void setBoundingRects(Rect[][] boundingRectsArray) {
        // NO-OP
    }

    public void setPaddingRects(Rect[][] paddingRectsArray) {
        // NO-OP
    }

    public void applyToView(View view) {
        // NO-OP
    }
}
