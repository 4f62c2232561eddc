package unnamed;

/**
 * Subclasses share the source, fixed at construction.
 */
public abstract class NonNullHolder {
	public final Context2 source;

	public NonNullHolder(Context2 source) {
		this.source = source;
	}
}
