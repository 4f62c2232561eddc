/*
 * Value holder for a descriptor UUID, with equality, hashing and a readable string based only on
 * that UUID.
 */
package unnamed;

public final class UniversalBleDescriptor {
   public final String uuid;

   public UniversalBleDescriptor(String uuid) {
      this.uuid = uuid;
   }

   @Override
   public final boolean equals(Object other) {
      // Only objects of exactly this class can be equal.
      if (other != null && other.getClass().equals(UniversalBleDescriptor.class)) {
         if (this == other) {
            return true;
         } else {
            UniversalBleDescriptor descriptor = (UniversalBleDescriptor)other;
            return CoroutineResults.equal(this.uuid, descriptor.uuid);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Equal UUIDs give equal hashes, since the class term is the same for every instance.
      return CoroutineResults.hashOf(this.uuid) + UniversalBleDescriptor.class.hashCode() * 31;
   }

   @Override
   public final String toString() {
      // A UUID "x" prints as UniversalBleDescriptor(uuid=x).
      StringBuilder builder = new StringBuilder("UniversalBleDescriptor(uuid=");
      builder.append(this.uuid);
      builder.append(')');
      return builder.toString();
   }
}
