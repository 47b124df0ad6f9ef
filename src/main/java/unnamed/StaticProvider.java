package unnamed;

/** Hands out one fixed value on every get. */
public final class StaticProvider implements DependencyProvider {
    public final Object value;

    public StaticProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
