/*
 * Writes ints and shorts to the wrapped stream most significant byte first, so the value
 * 0x01020304 comes out as 01 02 03 04. The public out field holds the same stream that
 * FilterOutputStream keeps.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class BigEndianOutputStream extends FilterOutputStream {
   public final OutputStream out;

   public BigEndianOutputStream(OutputStream out) {
      super(out);
      this.out = out;
   }

   public final void writeInt(int value) throws IOException {
      OutputStream out = this.out;
      // The byte order is fixed to big-endian, so the little-endian branch never runs.
      if (ByteOrder.BIG_ENDIAN == ByteOrder.LITTLE_ENDIAN) {
         out.write(value & 255);
         out.write(value >>> 8 & 255);
         out.write(value >>> 16 & 255);
         out.write(value >>> 24 & 255);
      } else {
         out.write(value >>> 24 & 255);
         out.write(value >>> 16 & 255);
         out.write(value >>> 8 & 255);
         out.write(value & 255);
      }

   }

   /**
    * A negative short is sign-extended by the shift, and the mask keeps one byte, so (short)-2
    * writes FF then FE.
    */
   public final void writeShort(short value) throws IOException {
      OutputStream out = this.out;
      if (ByteOrder.BIG_ENDIAN == ByteOrder.LITTLE_ENDIAN) {
         out.write(value & 255);
         out.write(value >>> 8 & 255);
      } else {
         out.write(value >>> 8 & 255);
         out.write(value & 255);
      }

   }

   /**
    * Passes whole arrays straight to the wrapped stream instead of FilterOutputStream's default,
    * which writes them one byte at a time.
    */
   @Override
   public final void write(byte[] bytes) throws IOException {
      this.out.write(bytes);
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      this.out.write(bytes, offset, length);
   }
}
