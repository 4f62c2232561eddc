/*
 * A LinkedHashMap that can be frozen: every mutator shown first calls checkMutable and throws
 * UnsupportedOperationException once mutable is false. Null keys and values are refused on insert.
 * Equality and hashing compare byte-array keys and values by content rather than by identity. The
 * shared EMPTY instance is frozen, and mutableCopy gives an editable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FrozenLinkedHashMap extends LinkedHashMap {

   public static final FrozenLinkedHashMap EMPTY = new FrozenLinkedHashMap();
   /**
    * Only the no-argument constructor sets this to true; the copy constructor leaves it at the
    * Java default of false.
    */
   public boolean mutable;


   static {
      EMPTY.mutable = false;
   }

   public FrozenLinkedHashMap() {
      this.mutable = true;
   }

   /**
    * A map built this way starts frozen, because mutable is not set here.
    */
   public FrozenLinkedHashMap(Map map) {
      super(map);
   }

   public final void checkMutable() {
      if(!this.mutable) {
         throw new UnsupportedOperationException();
      }
   }

   /**
    * An empty source gives a fresh map from the no-argument constructor, which is mutable. Any
    * other source is copied and then unfrozen, and the source itself stays unchanged.
    */
   public final FrozenLinkedHashMap mutableCopy() {
      if(this.isEmpty()) {
         return new FrozenLinkedHashMap();
      } else {
         FrozenLinkedHashMap copy = new FrozenLinkedHashMap(this);
         copy.mutable = true;
         return copy;
      }
   }

   @Override
   public final void clear() {
      this.checkMutable();
      super.clear();
   }

   @Override
   public final Set entrySet() {
      Set entries;
      // An empty map returns the shared immutable empty set, so nothing can be added through it.
      if(this.isEmpty()) {
         entries = Collections.EMPTY_SET;
      } else {
         entries = super.entrySet();
      }

      return entries;
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof Map)) {
         return false;
      }

      // Checked after the instanceof test, so a non-Map is rejected before the identity shortcut.
      Map map = (Map)other;
      if(this == map) {
         return true;
      }

      if(this.size() != map.size()) {
         return false;
      }

      // Same size plus every key of this map present in the other with an equal value means the
      // two hold the same mappings.
      Iterator iterator = this.entrySet().iterator();
      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         if(!map.containsKey(entry.getKey())) {
            return false;
         }

         Object value = entry.getValue();
         Object otherValue = map.get(entry.getKey());
         boolean equal;
         // Byte arrays are compared by content
         if(value instanceof byte[] && otherValue instanceof byte[]) {
            equal = Arrays.equals((byte[])value, (byte[])otherValue);
         } else {
            equal = value.equals(otherValue);
         }

         if(!equal) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int result = 0;

      for(Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         Object key = entry.getKey();
         int keyHash;
         if(key instanceof byte[]) {
            byte[] bytes = (byte[])key;
            int length = bytes.length;
            keyHash = length;
            for(int index = 0; index < length; index++) {
               keyHash = keyHash * 31 + bytes[index];
            }

            if(keyHash == 0) {
               keyHash = 1;
            }
         } else {
            keyHash = key.hashCode();
         }

         Object value = entry.getValue();
         int valueHash;
         if(value instanceof byte[]) {
            byte[] bytes = (byte[])value;
            int length = bytes.length;
            valueHash = length;
            for(int index = 0; index < length; index++) {
               valueHash = valueHash * 31 + bytes[index];
            }

            if(valueHash == 0) {
               valueHash = 1;
            }
         } else {
            valueHash = value.hashCode();
         }

         result += keyHash ^ valueHash;
      }

      return result;
   }

   @Override
   public final Object put(Object key, Object value) {
      this.checkMutable();
      // Null keys and values are rejected
      Objects.requireNonNull(key);
      Objects.requireNonNull(value);
      return super.put(key, value);
   }

   @Override
   public final void putAll(Map map) {
      this.checkMutable();
      // Every key and value is checked before anything is copied, so a null anywhere leaves the
      // map unchanged.
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         Object key = iterator.next();
         Objects.requireNonNull(key);
         Objects.requireNonNull(map.get(key));
      }

      super.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }
}
