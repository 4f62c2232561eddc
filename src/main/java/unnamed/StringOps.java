package unnamed;

import kotlin.text.StringsKt;

/** String helpers of kotlin.text. */
public abstract class StringOps {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
