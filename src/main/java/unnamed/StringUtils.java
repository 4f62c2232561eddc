/*
 * Tests character sequences for emptiness and for holding one character, matched case-sensitively.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Character-sequence tests. */
public abstract class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
