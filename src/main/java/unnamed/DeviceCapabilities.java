/*
 * Read-only queries for targets, two counts, indexed values and an enabled flag.
 */
package unnamed;

public interface DeviceCapabilities {
   Target getPrimaryTarget();

   SecondaryTarget getSecondaryTarget();

   Target getFallbackTarget();

   int getCountA();

   int getCountB();

   int getValueAt(int index);

   boolean isEnabled();
}
