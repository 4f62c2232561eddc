package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspended continuation waiting to be resumed, for instance after a delay.
 */
public interface ResumeHandle extends Continuation {
}
