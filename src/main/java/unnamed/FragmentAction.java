package unnamed;

/** An action run on a fragment's state. */
public interface FragmentAction {
    void perform();
}
