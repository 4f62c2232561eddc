package unnamed;

/**
 * A select clause: the object it waits on, the function that registers a waiter with it and the
 * function that turns its result into the clause's value.
 */
public final class RegistryCache {
    public final Object clauseObject;
    public final Object registration;
    public final Object processResult;
    public final Object onCancellation;

    public RegistryCache(Object clauseObject, Object registration, Object processResult, Object onCancellation) {
        this.clauseObject = clauseObject;
        this.registration = registration;
        this.processResult = processResult;
        this.onCancellation = onCancellation;
    }
}
