package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that can say why it is no longer active.
 */
public interface RequestRunner {
    CancellationException getCancellationException();
}
