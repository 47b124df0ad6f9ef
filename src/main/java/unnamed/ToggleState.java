package unnamed;

/** A switch that is on or off; a one-shot switch turns itself off once it has been used. */
public final class ToggleState {
    public boolean on;
    public boolean oneShot;
}
