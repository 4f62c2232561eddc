/*
 * Resolution lookup by dynamic range: implementations must list items, and getSize returns null
 * unless overridden.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public interface ResolutionProvider {

   DefaultResolutionProvider DEFAULT = new DefaultResolutionProvider();

   default Size getSize(ResolutionRequest resolutionRequest, DynamicRange dynamicRange) {
      return null;
   }

   List findItems(DynamicRange dynamicRange);
}
