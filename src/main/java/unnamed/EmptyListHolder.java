package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty read-only list of kotlin.collections. */
public abstract class EmptyListHolder {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
