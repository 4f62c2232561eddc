package unnamed;

import android.database.Cursor;

/**
 * The cursor (c) a change observer requeries while autoRequery (b) is set, and the outcome of the
 * last requery (a).
 */
public final class CursorState {
    public boolean a;
    public boolean b;
    public Cursor c;
}
