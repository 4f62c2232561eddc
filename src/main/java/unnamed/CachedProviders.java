/*
 * Pairs a session provider with two volatile cache slots, so a value stored by one thread is
 * visible to others.
 */
package unnamed;

public final class CachedProviders {
    public final SessionProvider sessionProvider;

    public volatile RegistryCache cachedRegistry;

    public volatile ProviderValue cachedProvider;

    public CachedProviders(SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }
}
