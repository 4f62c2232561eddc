package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality, lateinit and small-state helpers (kotlin-stdlib intrinsics). */
public abstract class Checks {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** Throws UninitializedPropertyAccessException for the named lateinit property. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Searches the first size keys; a miss gives ~insertionPoint. */
    public static int binarySearch(long[] keys, int size, long key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    public static StateFlag createFlag(boolean initial) {
        return new StateFlag(initial);
    }

    public static MutableCounter newCounter(int initial) {
        return new MutableCounter(initial);
    }

    public static MutableCounter createCounter(int initial) {
        return new MutableCounter(initial);
    }
}
