package unnamed;

/**
 * select returns DEFAULT for every kind and every request. kind changes only the toString text.
 */
public final class BufferPicker extends BufferSelector {
    public final int kind;

    public BufferPicker(int i) {
        this.kind = i;
    }

    @Override // unnamed.BufferSelector
    public final SelectionResult select(SelectionRequest descriptor) {
        switch (this.kind) {
            case 0:
                return SelectionResult.DEFAULT;
            default:
                return SelectionResult.DEFAULT;
        }
    }

    @Override // unnamed.BufferSelector
    public final String toString() {
        switch (this.kind) {
            case 0:
                return new NameLabel(BufferPicker.class.getSimpleName()).toString();
            default:
                return "BUFFER_PICKER";
        }
    }
}
