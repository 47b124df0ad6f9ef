package unnamed;

/** What a fragment takes its dependencies from: the app's graph. */
public interface FragmentComponent {
}
