package unnamed;

import kotlin.text.StringsKt;

/** String search helpers of kotlin.text. */
public abstract class StringHelpers {
    public static boolean containsText(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }
}
