package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 0: flushes the file logging tree on each tick of its timer. */
public final class TreeFlushConsumer implements Consumer<Object> {
    public final int kind;
    public final FileLoggingTree tree;

    public TreeFlushConsumer(int kind, FileLoggingTree tree) {
        this.kind = kind;
        this.tree = tree;
    }

    @Override
    public void accept(Object tick) {
        tree.flush();
    }
}
