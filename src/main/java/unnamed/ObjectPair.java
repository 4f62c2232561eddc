/*
 * Immutable serializable pair of two values with field-wise equality, hashing and a tuple-style
 * string form.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectPair implements Serializable {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair objectPair = (ObjectPair) obj;
        return Checks.areEqual(this.first, objectPair.first) && Checks.areEqual(this.second, objectPair.second);
    }

    public final int hashCode() {
        Object obj = this.first;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        // Null fields hash as 0, for example (null, null) gives 0 and (a, null) gives 31 times
        // a.hashCode().
        return (hashCode * 31) + (obj2 != null ? obj2.hashCode() : 0);
    }

    public final String toString() {
        // Prints as a tuple, for example (1, x).
        return "(" + this.first + ", " + this.second + ")";
    }
}
