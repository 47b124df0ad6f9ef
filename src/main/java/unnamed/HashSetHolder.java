package unnamed;

import java.util.HashSet;

/**
 * Wraps one HashSet so that two holders compare and hash by the set's contents rather than by
 * identity.
 */
public final class HashSetHolder {
    public final HashSet items;

    public HashSetHolder() {
        super();
        this.items = new HashSet();
    }

    @Override
    public final boolean equals(Object other) {
        HashSetHolder hashSetHolder;
        boolean result = true;
        if(this == (other)) {
            return result;
        }

        if(other != null) {
            // Requires the exact runtime class, so null and other types are unequal; holders whose
            // sets hold equal elements, added in any order, are equal.
            if(HashSetHolder.class != other.getClass()) {
            }
            else {
                hashSetHolder = (HashSetHolder)other;
                if(this.items.equals(hashSetHolder.items)) {
                }
                else {
                    return false;
                }

                return result;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
}
