package unnamed;

/** A navigation step that a view model asks its screen to take. */
public abstract class NavigationCommand {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
