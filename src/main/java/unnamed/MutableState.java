package unnamed;

/** A setting that the app reads and writes; state holds the stored value. */
public final class MutableState implements StateHolder {
    public final PreferenceState state;

    public MutableState(PreferenceState state) {
        this.state = state;
    }

    @Override
    public Object value() {
        return state.value();
    }

    public void set(Object value) {
        state.set(value);
    }
}
