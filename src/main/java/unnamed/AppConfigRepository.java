package unnamed;

/** Where the app configuration from the backend is kept. */
public interface AppConfigRepository {
    AppConfigPrefsRepository.ConfigPreference configPreference();
}
