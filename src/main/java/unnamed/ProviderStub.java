package unnamed;

/** A provider with no value (kind 7): LazyValue's mark for "not provided yet". */
public final class ProviderStub implements ValueSupplier {
    public final int kind;

    public ProviderStub(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
