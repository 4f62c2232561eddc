/*
 * Immutable two-value holder compared by field equality; both fields must be non-null because
 * equals and hashCode call methods on them.
 */
package unnamed;

public final class Pair {
	public final Object first;
	public final Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object object) {
		if (object instanceof Pair) {
			Pair other = (Pair) object;
			if (other.first.equals(this.first) && other.second.equals(this.second)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int firstHash = this.first.hashCode();
		int secondHash = this.second.hashCode();
		// XOR is symmetric, so Pair(a, b) and Pair(b, a) share a hash, and a pair of two equal
		// values hashes to 0.
		return secondHash ^ firstHash;
	}

	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder("Pair{");
		result.append(this.first).append(" ").append(this.second).append("}");
		return result.toString();
	}
}
