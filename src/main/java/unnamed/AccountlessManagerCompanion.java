package unnamed;

/** The companion object of AccountlessManager; it has no members of its own. */
public final class AccountlessManagerCompanion {
}
