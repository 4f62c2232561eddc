/*
 * Holds a list of package names and a mode, filled with fixed lists or with a caller's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WearPackageList {
   public final List packages;
   public int mode;

   /**
    * Kind 1 sets mode 1 and a list with a single null entry. Any other kind leaves mode at 0 and
    * picks one of three fixed lists by the result of PigeonErrors.choose.
    */
   public WearPackageList(int kind) {
      switch (kind) {
         case 1:
            this.mode = 1;
            this.packages = Collections.singletonList(null);
            break;
         default:
            switch (PigeonErrors.choose(1)) {
               case 1:
                  this.packages = Collections.singletonList("org.lantevik.oronbox");
                  break;
               case 2:
                  this.packages = Collections.unmodifiableList(Arrays.asList("com.mi.health", "com.xiaomi.wearable"));
                  break;
               default:
                  this.packages = Collections.unmodifiableList(Arrays.asList("org.lantevik.oronbox", "com.mi.health", "com.xiaomi.wearable"));
            }
      }
   }

   /**
    * The given list is stored as is, so later changes to it show through.
    */
   public WearPackageList(ArrayList packages) {
      this.mode = 0;
      this.packages = packages;
   }
}
