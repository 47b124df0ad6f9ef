package unnamed;

/** The licence agreement version that the backend last asked the user to accept. */
public interface LicenseVersionPreference {
}
