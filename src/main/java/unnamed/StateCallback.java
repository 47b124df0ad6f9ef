package unnamed;

/** Told when what it watches becomes active and when it stops being active; kind tells merged callbacks apart. */
public abstract class StateCallback {
    public final int kind;

    public StateCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onActivated();

    public abstract void onDeactivated();
}
