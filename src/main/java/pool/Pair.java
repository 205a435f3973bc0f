package pool;

import java.util.Objects;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
public final class Pair<F, S> {
    public final F first;
    public final S second;

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair.
     * @param second the second object in the pair.
     */
    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective equals() methods.
     *
     * @param o the object to which this one is to be checked for equality.
     * @return true if the underlying objects of the Pair are both considered equal.
     */
    @Override
    public final boolean equals(Object o) {
        // Rejects null and non-Pair objects; type arguments are not compared, only the contained
        // values.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        // Objects.equals treats two null members as equal, so Pair(null, null) equals another
        // Pair(null, null).
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public final int hashCode() {
        // XOR means Pair(a, b) and Pair(b, a) hash the same, and a pair of equal members hashes to
        // 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
