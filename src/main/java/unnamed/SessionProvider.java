package unnamed;

/**
 * Provides sessions; its registry and provider values are cached by {@link CachedProviders}.
 */
public interface SessionProvider {
}
