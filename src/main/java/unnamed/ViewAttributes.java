package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewAttributes {
    /**
     * View.saveAttributeDataForStyleable exists only from API 29, so callers must check the SDK
     * level.
     */
    public static void saveStyleableAttributes(View view, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        view.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }
}
