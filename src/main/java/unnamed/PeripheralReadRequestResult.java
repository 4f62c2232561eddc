/*
 * Holds a byte array and an optional offset and status. Equality and hashing are defined over the
 * same three fields through DeepComparison, and toString shows the bytes.
 */
package unnamed;

import java.util.Arrays;

public final class PeripheralReadRequestResult {
    public final byte[] value;
    public final Long offset;
    public final Long status;

    public PeripheralReadRequestResult(byte[] value, Long offset, Long status) {
        super();
        this.value = value;
        this.offset = offset;
        this.status = status;
    }

    @Override
    public final boolean equals(Object o) {
        // Null or any other class is unequal. This class check runs before the identity check.
        if (o == null || !o.getClass().equals(PeripheralReadRequestResult.class)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        PeripheralReadRequestResult that = (PeripheralReadRequestResult) o;
        // All three fields must match under DeepComparison.equal. hashCode folds in the same
        // fields, which keeps equals and hashCode consistent.
        return (DeepComparison.equal(value, that.value))
            && (DeepComparison.equal(offset, that.offset))
            && (DeepComparison.equal(status, that.status));
    }

    @Override
    public final int hashCode() {
        // The hash starts from the class's own hash, then folds in value, offset and status in
        // that order, multiplying by 31 at each step.
        int result = PeripheralReadRequestResult.class.hashCode();
        result = 31 * result + DeepComparison.hash(value);
        result = 31 * result + DeepComparison.hash(offset);
        result = 31 * result + DeepComparison.hash(status);
        return result;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the bytes, for example [1, 2], instead of the array's identity
        // string.
        return "PeripheralReadRequestResult(value=" + Arrays.toString(value) + ", offset=" + offset + ", status=" + status + ")";
    }
}
