package unnamed;

public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite emptyRegistry;
    public static final ExtensionRegistryLite EMPTY_REGISTRY_LITE;

    static {
        EMPTY_REGISTRY_LITE = new ExtensionRegistryLite();
    }

    /**
     * Double-checked lazy load: emptyRegistry is volatile and checked again under the lock, so the
     * lookup runs at most once.
     */
    public static ExtensionRegistryLite getEmptyRegistry() {
        ExtensionRegistryLite current = emptyRegistry;
        if (current == null) {
            ExtensionRegistryLite loaded;
            synchronized (ExtensionRegistryLite.class) {
                loaded = emptyRegistry;
                if (loaded == null) {
                    // Any reflective failure, or a missing class, falls back to the default
                    // registry EMPTY_REGISTRY_LITE, so the result is never null.
                    Class<?> registryClass = ExtensionRegistryFactory.EXTENSION_REGISTRY_CLASS;
                    loaded = null;
                    if (registryClass != null) {
                        try {
                            loaded = (ExtensionRegistryLite) registryClass.getDeclaredMethod("getEmptyRegistry", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Exception e) {}
                    }
                    if (loaded == null) {
                        loaded = EMPTY_REGISTRY_LITE;
                    }
                    emptyRegistry = loaded;
                }
            }
            return loaded;
        }
        return current;
    }
}
