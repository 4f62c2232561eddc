package unnamed;

public abstract class Defaults {
    public static final DefaultSettings DEFAULT;

    static {
        // Built once when the class loads and shared by every user of DEFAULT.
        DEFAULT = new DefaultSettings();
    }
}
