package unnamed;

/** Something that loads its data again when asked (DispatchingCallable kind 22). */
public interface Reloadable {
    void reload();
}
