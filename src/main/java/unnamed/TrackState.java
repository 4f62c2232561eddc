/*
 * Mutable holder for a track's enabled and pending flags plus its configuration.
 */
package unnamed;

public final class TrackState {
    public boolean enabled;
    public boolean pending;
    public ActivityResult config;
}
