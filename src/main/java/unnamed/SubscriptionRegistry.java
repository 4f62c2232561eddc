package unnamed;

import java.util.concurrent.Executor;

/**
 * Keeps subscriptions: each listener is told about its subscription's updates on its executor.
 */
public interface SubscriptionRegistry {
    void subscribe(Subscription subscription, Executor executor, SubscriptionListener listener);
}
