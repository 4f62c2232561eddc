package unnamed;

/** Mutable int cell shared by reference. */
public final class MutableCounter {
    public int value;

    public MutableCounter(int value) {
        this.value = value;
    }
}
