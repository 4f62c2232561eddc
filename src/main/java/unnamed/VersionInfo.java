package unnamed;

/**
 * A major.minor.patch version; version is the major version this code implements.
 */
public final class VersionInfo {
    public static final int version = 1;

    public final int major;
    public final int minor;
    public final int patch;

    public VersionInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
