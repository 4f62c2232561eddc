/*
 * Holds a version as three immutable integers, stored as given with no range checks.
 */
package unnamed;

/**
 * A major.minor.patch version.
 */
public final class VersionInfo {
    public final int major;
    public final int minor;
    public final int patch;

    public VersionInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
