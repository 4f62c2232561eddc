/*
 * Static helper that forwards a view's styleable attribute data, with its default style attribute
 * and resource, to View.saveAttributeDataForStyleable unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewAttributes {
    public static void saveStyleableAttributes(View view, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        view.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }
}
