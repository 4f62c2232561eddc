/*
 * Delegates suffix checks to Kotlin's endsWith, which can optionally ignore letter case.
 */
package unnamed;

import kotlin.text.StringsKt;

/** String suffix test of kotlin.text. */
public abstract class StringJvmOps {
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
