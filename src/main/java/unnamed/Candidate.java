package unnamed;

/**
 * A stream to be matched against a supported combination: its size class (info, ranked from
 * smallest), its format group and its sharing policy.
 */
public final class Candidate {
    public final Info info;
    public final Object group;
    public final Policy policy;

    public Candidate(Info info, Object group, Policy policy) {
        this.info = info;
        this.group = group;
        this.policy = policy;
    }

    /** A size class; a lower rank is a smaller size. */
    public static final class Info {
        public final int rank;

        public Info(int rank) {
            this.rank = rank;
        }
    }
}
