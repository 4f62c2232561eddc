package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * State of a coroutine that has not completed: the continuations waiting for its result.
 */
public final class IncompleteState {
    public final ArrayList<Continuation> waiters = new ArrayList<>();
}
