/*
 * Hooks the removeStrongReference and clear channels to one shared codec, each served by an
 * InstanceManagerMessageHandler over the same manager. Calling again with null detaches both
 * handlers.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

/** Binds the instance manager's two host channels, or unbinds them when the manager is null. */
public abstract class InstanceManagerChannels {
    public static void setUp(BinaryMessenger binaryMessenger, InstanceManager instanceManager) {
        ChannelCodec codec = new ChannelCodec(0);
        BasicMessageChannel<Object> remove = new BasicMessageChannel<>(binaryMessenger,
                "com.abandoft.pigeon.webview_all_android.PigeonInternalInstanceManager.removeStrongReference", codec);
        BasicMessageChannel<Object> clear = new BasicMessageChannel<>(binaryMessenger,
                "com.abandoft.pigeon.webview_all_android.PigeonInternalInstanceManager.clear", codec);
        // Mode 0 drops one instance's strong reference by identifier. Mode 1 empties every map of
        // the manager.
        remove.setMessageHandler(instanceManager == null ? null : new InstanceManagerMessageHandler(instanceManager, 0));
        clear.setMessageHandler(instanceManager == null ? null : new InstanceManagerMessageHandler(instanceManager, 1));
    }
}
