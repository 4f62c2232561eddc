package unnamed;

import android.database.Cursor;

/**
 * The cursor a change observer requeries while autoRequery is set, and whether the last requery
 * left valid data.
 */
public final class CursorState {
    public boolean dataValid;
    public boolean autoRequery;
    public Cursor cursor;
}
