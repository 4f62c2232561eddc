package unnamed;

import kotlin.text.StringsKt;

/** String suffix test of kotlin.text. */
public final class StringJvmOps {
    private StringJvmOps() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
