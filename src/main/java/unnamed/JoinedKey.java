/*
 * Immutable value key pairing an Integer with any object; two keys are equal when both parts are
 * equal, and the hash mixes both parts.
 */
package unnamed;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof JoinedKey) {
                JoinedKey other = (JoinedKey) obj;
                if (this.left.equals(other.left) && java.util.Objects.equals(this.right, other.right)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * left plus a right-side term, and an enum gives its ordinal: left 2 with
        // an enum at ordinal 3 gives 65.
        int hashCode = this.left.hashCode() * 31;
        return hashCode + (this.right instanceof Enum ? ((Enum) this.right).ordinal() : this.right != null ? this.right.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
