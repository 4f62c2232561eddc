/*
 * Reads a small header from a shared byte cursor, advancing the cursor as it goes, and builds an
 * AttributeHeader only for a few accepted type values.
 */
package unnamed;

public final class AttributeHeader {
   public final int type;

   public AttributeHeader(int type, Owner owner) {
      // Only checks that owner is not null; owner is not stored.
      owner.getClass();
      this.type = type;
   }

   public static AttributeHeader parse(CursorHolder cursor) {
      byte[] bytes = cursor.bytes;
      int position = cursor.pos;
      position += 2;
      CoroutineResults.check(position >= 0 && position <= cursor.limit);
      cursor.pos = position;
      cursor.skip(1);
      // The type is the byte's upper seven bits, so 0x0A gives 5.
      int type = (bytes[cursor.pos++] & 255) >> 1;
      cursor.skip(1);
      // The following byte is consumed but not used.
      byte ignored = bytes[cursor.pos++];
      // Any type other than 4, 5, 7, 8, 9 or 10 yields null.
      return type != 4 && type != 5 && type != 7 && type != 8 && type != 9 && type != 10 ? null : new AttributeHeader(type);
   }

   public AttributeHeader(int type) {
      this.type = type;
   }
}
