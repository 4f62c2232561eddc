/*
 * Builds a lookup table once, when the class loads. It maps each LifecycleEventType ordinal to a
 * fixed number from 1 for ON_CREATE to 7 for ON_ANY, and any slot not assigned stays 0.
 */
package unnamed;

/**
 * Maps each {@link LifecycleEventType} to its index in switch statements.
 */
public abstract class LifecycleEventMapper {
    public static final int[] EVENT_INDICES;

    static {
        // The array is sized to the enum's current constant count, so every ordinal has a slot.
        int[] indices = new int[LifecycleEventType.values().length];
        // Each assignment sits in its own try. If a constant is absent at run time,
        // NoSuchFieldError leaves only that slot at 0 and the other assignments still run.
        try {
            indices[LifecycleEventType.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEventType.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEventType.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEventType.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEventType.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEventType.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEventType.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all slots are filled.
        EVENT_INDICES = indices;
    }
}
