/*
 * Immutable value tying a stream id to a deferrable surface and a camera graph, compared and
 * hashed over all three fields.
 */
package unnamed;

public final class ConfiguredOutput {
    public final DeferrableSurface deferrableSurface;
    public final CameraGraph graph;
    public final int streamId;

    public ConfiguredOutput(int streamId, DeferrableSurface deferrableSurface, CameraGraph cameraGraph) {
        // getClass() throws NullPointerException on a null surface before any field is assigned.
        deferrableSurface.getClass();
        this.streamId = streamId;
        this.deferrableSurface = deferrableSurface;
        this.graph = cameraGraph;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConfiguredOutput) {
            ConfiguredOutput configuredOutput = (ConfiguredOutput) obj;
            // The surface is compared with Checks.equal but the graph by reference identity, so
            // equal yet distinct graph objects make two outputs unequal.
            if (this.streamId == configuredOutput.streamId && Checks.equal(this.deferrableSurface, configuredOutput.deferrableSurface) && this.graph == configuredOutput.graph) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: streamId 2 gives ((2*31 + surfaceHash)*31) +
        // graphHash.
        return this.graph.hashCode() + ((this.deferrableSurface.hashCode() + (Integer.hashCode(this.streamId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ConfiguredOutput(streamId=" + StreamIdFormatter.format(this.streamId) + ", deferrableSurface=" + this.deferrableSurface + ", graph=" + this.graph + ")";
    }
}
