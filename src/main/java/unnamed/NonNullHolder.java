/*
 * Abstract base that holds a MessageCodecProvider for subclasses.
 */
package unnamed;

public abstract class NonNullHolder {
	public final MessageCodecProvider source;

	public NonNullHolder(MessageCodecProvider source) {
		this.source = source;
	}
}
