package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One link in a chain of surfaces: the listeners updates are delivered to, and the updates not
 * delivered yet. A link's parent is the link it feeds from.
 */
public final class SurfaceLink {
    public SurfaceLink parent;
    public final List<SurfaceUpdate> listeners = new ArrayList<>();
    public final List<SurfaceUpdate> pendingUpdates = new ArrayList<>();
}
