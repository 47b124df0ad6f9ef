package unnamed;

/** The companion object of SensorErrorCode; it has no members of its own. */
public final class SensorErrorCodeCompanion {
}
