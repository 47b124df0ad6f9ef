package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * Mappers by kind. Kind 9 turns a downloaded configuration into whether the download gave one.
 */
public final class IndexedMapper implements Function {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return Boolean.valueOf(value != null);
    }
}
