// Stand-in for the Flutter camerax plugin's instance-manager host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of the instance-manager channels: dropping one reference, and clearing them all.
 */
public abstract class CameraXLibraryPigeonInstanceManagerApi {
    /** Message handlers; static because callers reach them on the type. */
    public abstract static class Companion {
        /** clear: []. */
        public static void clear(CameraXLibraryPigeonInstanceManager manager, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                manager.clear();
                return null;
            });
        }

        /** removeStrongReference: [identifier]. */
        public static void removeStrongReference(CameraXLibraryPigeonInstanceManager manager, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                manager.remove(CameraXLibraryPigeonInstanceManager.identifier((List<?>) message, 0));
                return null;
            });
        }
    }
}
