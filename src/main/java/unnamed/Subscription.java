package unnamed;

/**
 * What a subscriber asks a {@link SubscriptionRegistry} to be told about.
 */
public interface Subscription {
}
