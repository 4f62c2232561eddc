/*
 * Requeries a shared CursorState's open cursor on every content change, including changes this
 * observer triggers itself, when auto-requery is on, and records the result in dataValid.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorChangeObserver extends ContentObserver {
	public final CursorState state;

	public CursorChangeObserver(CursorState state) {
		super(new Handler());
		this.state = state;
	}

	@Override
	public final boolean deliverSelfNotifications() {
		return true;
	}

	@Override
	public final void onChange(boolean selfChange) {
		CursorState holder = this.state;
		if (holder.autoRequery) {
			Cursor cursor = holder.cursor;
			if (cursor != null && !cursor.isClosed()) {
				// A null or closed cursor is skipped, so dataValid keeps its previous value.
				holder.dataValid = holder.cursor.requery();
			}
		}
	}
}
