package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumers by kind. Kind 1 stores a downloaded configuration through its ConfigLoader.
 */
public final class IndexedConsumer implements Consumer {
    public final int kind;
    public final Object owner;

    public IndexedConsumer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            ((ConfigLoader) owner).store((JsonObject) value);
        }
    }
}
