package unnamed;

public final class StateTypeSelector extends StateSelector {
    /**
     * Shared instances: mode 0 reads, mode 1 rejects, and any other mode writes.
     */
    public static final StateTypeSelector READ_MODE = new StateTypeSelector(0);
    public static final StateTypeSelector UNSUPPORTED_MODE = new StateTypeSelector(1);
    public static final StateTypeSelector WRITE_MODE = new StateTypeSelector(2);
    public final int mode;

    public StateTypeSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final FieldValue select(FormState formState, FieldType fieldType) {
        switch (this.mode) {
            case 0:
                return formState.provider.readType(fieldType);
            case 1:
                // Selecting with UNSUPPORTED_MODE always fails immediately rather than returning a
                // value.
                throw new UnsupportedOperationException("Should not be called");
            default:
                return formState.provider.writeType(fieldType);
        }
    }
}
