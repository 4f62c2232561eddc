/*
 * Wraps a non-null string as a key whose equality, hash and string form all come from that string
 * alone.
 */
package unnamed;

public final class NamedKey {
    public final String value;

    public NamedKey(String value) {
        // Rejects null with NullPointerException, so hashCode and toString cannot fail later.
        value.getClass();
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof NamedKey) {
            String otherValue = ((NamedKey) other).value;
            return Checks.areEqual(this.value, otherValue);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
