package unnamed;

public abstract class Defaults3 {
    /**
     * One shared counter instance, created from 0 and seen by every user.
     */
    public static final MutableCounter zero = Checks.createCounter(0);
}
