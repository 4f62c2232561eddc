package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Pigeon reply helpers: a successful reply is the one-element list of its value. */
public final class ReplyWrapper {
    public static List<Object> wrap(Object value) {
        return CollectionsKt.listOf(value);
    }
}
