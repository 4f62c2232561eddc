package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.Collections;

/** Sends the instance manager's notices to Dart. */
public final class InstanceManagerApi {
    public final BinaryMessenger binaryMessenger;

    public InstanceManagerApi(BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }

    /** Tells Dart to drop its strong reference to the instance; the answer goes to callback. */
    public void removeStrongReference(long identifier, ReplyCallback callback) {
        new BasicMessageChannel<Object>(binaryMessenger,
                "com.abandoft.pigeon.webview_all_android.PigeonInternalInstanceManager.removeStrongReference",
                new ChannelCodec(0)).send(Collections.singletonList(identifier), new ChannelDispatcher(1, callback));
    }
}
