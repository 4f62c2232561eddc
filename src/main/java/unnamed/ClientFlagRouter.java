package unnamed;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * Small helpers (closing with a pending error, index and warning reports) and a per-kind object
 * that callers attach to a view or hand to the recorder. Attached to a view (kind 23, no focus
 * flags), it lets window insets pass through unchanged.
 */
public final class ClientFlagRouter implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public ClientFlagRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }

    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void warn(String message) {
        Log.w("ClientFlagRouter", message);
    }
}
