package unnamed;

/**
 * Base of the records that pair a callback with its owner.
 */
public abstract class CallbackInfoBase {
}
