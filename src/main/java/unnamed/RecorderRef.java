package unnamed;

/**
 * Refers to the recorder whose surface request DispatchTask kind 21 serves.
 */
public final class RecorderRef {
    public final RecorderCore owner;

    public RecorderRef(RecorderCore owner) {
        this.owner = owner;
    }
}
