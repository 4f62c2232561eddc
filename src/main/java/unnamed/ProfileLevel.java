package unnamed;

/**
 * The codec profile an encoder should use.
 */
public final class ProfileLevel {
    public final int profile;

    public ProfileLevel(int profile) {
        this.profile = profile;
    }
}
