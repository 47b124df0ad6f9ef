package unnamed;

/** The companion object of CompanionHolder; it has no members of its own. */
public final class HolderCompanion {
}
