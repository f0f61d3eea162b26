package unnamed;

/**
 * Value key that pairs an Integer with any object. Equality and hash both use both parts.
 */
public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer num, Object obj) {
        this.left = num;
        this.right = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof JoinedKey) {
                JoinedKey joinedKey = (JoinedKey) obj;
                // left must be non-null. A null left throws NullPointerException here and in
                // hashCode.
                if (this.left.equals(joinedKey.left) && java.util.Objects.equals(this.right, joinedKey.right)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.left.hashCode() * 31;
        Object obj = this.right;
        // Enums hash by ordinal, not identity, so the hash is stable across runs. For example,
        // left 1 with right ordinal 2 gives 31 + 2 = 33. A null right adds 0.
        return hashCode + (obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
