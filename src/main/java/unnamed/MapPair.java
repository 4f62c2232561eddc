/*
 * Holds two maps as a MapSource; the getClass calls throw NullPointerException if either map is
 * null.
 */
package unnamed;

import java.util.Map;

public final class MapPair implements MapSource {
   public final Map first;
   public final Map second;

   public MapPair(Map first, Map second) {
      first.getClass();
      second.getClass();
      this.first = first;
      this.second = second;
   }
}
