package unnamed;

/** The companion object of AppException; it has no members of its own. */
public final class AppExceptionCompanion {
}
