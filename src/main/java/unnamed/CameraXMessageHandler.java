/*
 * Routes a message from a Flutter message channel to one of two calls on the CameraX
 * instance-manager API, chosen by the id given at construction. The handler passes the message and
 * reply through unchanged, so the chosen call is what answers the Dart side.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.CameraXLibraryPigeonInstanceManager;
import io.flutter.plugins.camerax.CameraXLibraryPigeonInstanceManagerApi;

public final class CameraXMessageHandler implements BasicMessageChannel.MessageHandler {
   /**
    * Fixed at construction, so every message this handler gets takes the same branch.
    */
   public final int handlerId;
   public final CameraXLibraryPigeonInstanceManager manager;

   public CameraXMessageHandler(CameraXLibraryPigeonInstanceManager manager, int handlerId) {
      this.handlerId = handlerId;
      this.manager = manager;
   }

   @Override
   public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
      // handlerId 0 goes to removeStrongReference, and every other value goes to clear, so unknown
      // ids fall into the default branch.
      switch(this.handlerId) {
         case 0:
            CameraXLibraryPigeonInstanceManagerApi.Companion.removeStrongReference(this.manager, message, reply);
            return;
         default:
            CameraXLibraryPigeonInstanceManagerApi.Companion.clear(this.manager, message, reply);
      }
   }
}
