package unnamed;

/** A fragment operation that a FragmentAction runs. */
public interface PendingFragmentOperation {
    void run();
}
