package unnamed;

/** A view that shows its data again when asked (DispatchingCallable kind 6). */
public interface RefreshableView {
    void refresh();
}
