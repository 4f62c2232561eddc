package unnamed;

/** The processor count of this runtime, read once. */
public abstract class Processors {
    public static final int AVAILABLE = Runtime.getRuntime().availableProcessors();
}
