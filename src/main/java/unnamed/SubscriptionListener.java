package unnamed;

/**
 * Receives the updates of one subscription.
 */
public interface SubscriptionListener {
}
