package unnamed;

/** The lock that RequestJobs share. */
public final class LockObject {
}
