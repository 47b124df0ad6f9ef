package unnamed;

/**
 * Pairs a delegate serializer with a fixed type serializer.
 */
public final class WrappedSerializer extends JsonSerializer implements gv {
    public final b01 typeSerializer;
    public final JsonSerializer delegate;

    public WrappedSerializer(b01 typeSerializer, JsonSerializer delegate) {
        this.typeSerializer = typeSerializer;
        this.delegate = delegate;
    }

    @Override
    public final JsonSerializer b(YN0 serializers, Oh property) {
        JsonSerializer original = this.delegate;
        JsonSerializer resolved = original;
        if (original instanceof gv) {
            resolved = serializers.t(original, property);
        }

        // Returns this when resolution leaves the delegate unchanged, so no new wrapper is built.
        if (resolved == original) {
            return this;
        }

        return new WrappedSerializer(this.typeSerializer, resolved);
    }

    @Override
    public final Class c() {
        return Object.class;
    }

    @Override
    public final void f(Object value, L70 gen, YN0 serializers) {
        // f always uses the stored typeSerializer. g uses the caller's instead.
        this.delegate.g(value, gen, serializers, this.typeSerializer);
    }

    @Override
    public final void g(Object value, L70 gen, YN0 serializers, b01 typeSerializer) {
        this.delegate.g(value, gen, serializers, typeSerializer);
    }
}
