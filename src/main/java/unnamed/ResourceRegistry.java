package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the shutdown tasks of the resources made for a camera, by resource type.
 */
public final class ResourceRegistry {
    public final Map<ResourceType, List<Runnable>> shutdownTasks = new EnumMap<>(ResourceType.class);

    public synchronized void register(ResourceType type, Runnable shutdownTask) {
        shutdownTasks.computeIfAbsent(type, t -> new ArrayList<>()).add(shutdownTask);
    }
}
