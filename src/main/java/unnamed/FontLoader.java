/*
 * Fetches the font described by a FontRequest and reports either a built Typeface or any Throwable
 * to a LoaderCallback. The fetch fails on a non-OK family status, on a null or empty font list, or
 * on a non-OK first font. Only the first font is ever opened.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.Executor;

/**
 * Fetches a font from its provider on the executor set under lock, or on a thread of its own
 * when none is set, and reports the typeface or the failure to the callback.
 */
public final class FontLoader {
    /**
     * load reads executor only while holding this lock.
     */
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    private final FontRequest request;

    public FontLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    public void load(LoaderCallback callback) {
        Runnable fetch = () -> {
            try {
                // With a null cancellation signal this blocking call cannot be cancelled, so it
                // holds the chosen thread until the provider answers.
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                FontsContract.FontInfo[] fonts = result.getFonts();
                // A null or empty array is turned into a failure before fonts[0] is read.
                if (fonts == null || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (empty result)");
                }
                int resultCode = fonts[0].getResultCode();
                if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                }
                // try-with-resources closes the descriptor once the Typeface has been built.
                try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].getUri(), "r")) {
                    callback.onLoaded(new Typeface.Builder(file.getFileDescriptor()).build());
                }
            } catch (Throwable t) {
                // Catching Throwable sends every failure in the fetch to onFailed, including one
                // thrown by onLoaded.
                callback.onFailed(t);
            }
        };
        Executor target;
        // Only the read is locked; the fetch runs outside the lock.
        synchronized (lock) {
            target = executor;
        }
        if (target == null) {
            new Thread(fetch, "EmojiCompatInitializer").start();
        } else {
            target.execute(fetch);
        }
    }
}
