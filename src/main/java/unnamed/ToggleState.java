package unnamed;

/**
 * A switch that is on or off; a one-shot switch turns itself off once it has been used. As a
 * StateChangeHandler's target, its controller is enabled while the handler is active.
 */
public final class ToggleState implements StateTarget {
    public boolean on;
    public boolean oneShot;
    public Controller controller;

    public interface Controller {
        void setEnabled(boolean enabled);
    }
}
