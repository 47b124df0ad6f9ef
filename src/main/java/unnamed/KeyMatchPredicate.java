package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

/** Passes the changed preference keys equal to its key. */
public final class KeyMatchPredicate implements Predicate<String> {
    public final String key;
    public final int kind;

    public KeyMatchPredicate(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public boolean test(String changedKey) {
        return key.equals(changedKey);
    }
}
