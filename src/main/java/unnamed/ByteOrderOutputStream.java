/*
 * Writes 16- and 32-bit integers to a stream in the byte order held in the mutable byteOrder
 * field, one byte at a time through a DataOutputStream that wraps the same stream given to the
 * superclass. The unsigned writers range-check their value and then narrow it to the signed
 * writers. The array writes go straight to that DataOutputStream.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ByteOrderOutputStream extends FilterOutputStream {
    public final DataOutputStream data;
    /**
     * Read on every multi-byte write, so changing it between calls affects only later values; a
     * null byteOrder makes writeInt and writeShort write nothing.
     */
    public ByteOrder byteOrder;

    public ByteOrderOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.data = new DataOutputStream(out);
        this.byteOrder = byteOrder;
    }

    public final void writeByte(int b) throws IOException {
        this.data.write(b);
    }

    public final void writeInt(int val) throws IOException {
        // Example: 0x11223344 goes out as 44 33 22 11 in this branch and as 11 22 33 44 in the
        // big-endian branch.
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.data.write((val) & 0xFF);
            this.data.write((val >>> 8) & 0xFF);
            this.data.write((val >>> 16) & 0xFF);
            this.data.write((val >>> 24) & 0xFF);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.data.write((val >>> 24) & 0xFF);
            this.data.write((val >>> 16) & 0xFF);
            this.data.write((val >>> 8) & 0xFF);
            this.data.write((val) & 0xFF);
        }
    }

    public final void writeShort(short val) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The short is sign-extended to int before the shift, but the 0xFF mask keeps only
            // bits 8 to 15, so a negative value still writes its two bytes correctly.
            this.data.write((val) & 0xFF);
            this.data.write((val >>> 8) & 0xFF);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.data.write((val >>> 8) & 0xFF);
            this.data.write((val) & 0xFF);
        }
    }

    /**
     * Values above 0xFFFFFFFF go to Errors.fail instead of being written; writeUnsignedShort does
     * the same above 0xFFFF.
     */
    public final void writeUnsignedInt(long val) throws IOException {
        if (val <= 0xFFFFFFFFL) {
            // The cast keeps the low 32 bits, so 0xFFFFFFFF becomes int -1 and is written as FF FF
            // FF FF.
            this.writeInt((int) val);
        } else {
            Errors.fail("val is larger than the maximum value of a 32-bit unsigned integer");
        }
    }

    public final void writeUnsignedShort(int val) throws IOException {
        if (val <= 0xFFFF) {
            // Example: 65535 narrows to short -1 and writes FF FF.
            this.writeShort((short) val);
        } else {
            Errors.fail("val is larger than the maximum value of a 16-bit unsigned integer");
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        // Array bytes ignore byteOrder and are written in the order given.
        this.data.write(buffer);
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        this.data.write(buffer, offset, count);
    }
}
