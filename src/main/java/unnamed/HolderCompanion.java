package unnamed;

/** The companion object of CompanionHolder2; it has no members of its own. */
public final class HolderCompanion {
}
