package unnamed;

/**
 * A created session of the given output type with the surfaces it was configured with.
 */
public final class ConstrainedSession implements CaptureSessionResult {
    public final OutputConfig type;
    public final SurfaceCombination surfaces;

    public ConstrainedSession(OutputConfig type, SurfaceCombination surfaces) {
        this.type = type;
        this.surfaces = surfaces;
    }

    @Override
    public String toString() {
        return "ConstrainedSession(type=" + type + ", surfaces=" + surfaces + ")";
    }
}
