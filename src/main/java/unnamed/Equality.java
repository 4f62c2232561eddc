/*
 * Delegates to Kotlin's Intrinsics, so two nulls are equal; otherwise a.equals(b) decides.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality (kotlin-stdlib Intrinsics.areEqual). */
public abstract class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
