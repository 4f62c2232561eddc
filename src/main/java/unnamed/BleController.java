package unnamed;

import java.util.Map;

/**
 * Hands map entries of the BLE plugin to their targets on the thread that runs the task.
 */
public final class BleController {
    public void handleEntry(EntryTarget target, Map.Entry entry) {
        target.accept(entry.getKey(), entry.getValue());
    }
}
