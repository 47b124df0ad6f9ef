package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** Kind 4: the last flush of the file logging tree when its flush timer ends. */
public final class TreeFlushAction implements Action {
    public final int kind;
    public final FileLoggingTree tree;

    public TreeFlushAction(int kind, FileLoggingTree tree) {
        this.kind = kind;
        this.tree = tree;
    }

    @Override
    public void run() {
        tree.flush();
    }
}
