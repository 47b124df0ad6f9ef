package unnamed;

/** Acts as the back button. */
public final class BackPressedCommand extends NavigationCommand {
}
