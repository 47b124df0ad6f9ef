/*
 * Provides one of several app objects from two upstream sources, with kind choosing which: the
 * parsed configuration values, a license database, or the license version still waiting for
 * acceptance. Each call fetches both sources again.
 */
package unnamed;

import com.google.gson.Gson;
import com.torvodor.app.core.App;
import com.torvodor.app.database.SasDatabase;
import com.torvodor.app.types.ApplicationConfigurationValues;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

public final class ServiceProviderFactory implements ValueProvider {
    public final int kind;
    public final AppHolder module;
    public final ValueSource sourceA;
    public final ValueSource sourceB;

    public ServiceProviderFactory(AppHolder appHolder, ValueSource firstSource, ValueSource secondSource, int kind) {
        this.kind = kind;
        this.module = appHolder;
        this.sourceA = firstSource;
        this.sourceB = secondSource;
    }

    @Override // unnamed.ValueProvider, unnamed.ValueSource
    public final Object get() {
        int type = this.kind;
        if (type == 0) {
            Gson gson = (Gson) this.sourceA.get();
            AppConfigRepository configRepository = (AppConfigRepository) this.sourceB.get();
            this.module.getClass();
            AppConfigPrefsRepository prefsRepository = (AppConfigPrefsRepository) configRepository;
            // An unset preference gives a null JSON string, and Gson returns null for null input.
            String json = prefsRepository.configPreference().preference.isSet() ? (String) prefsRepository.configPreference().preference.get() : null;
            ApplicationConfigurationValues values = gson.fromJson(json, ApplicationConfigurationValues.class);
            ProvisionChecks.checkProvided(values);
            return values;
        }
        if (type == 1) {
            SAS licenseProvider = (SAS) this.sourceA.get();
            DeviceVersionProvider deviceVersionProvider = (DeviceVersionProvider) this.sourceB.get();
            this.module.getClass();
            // A new database is built on every call.
            return new SasDatabase(licenseProvider, deviceVersionProvider);
        }
        // Kinds 2 and 3 both resolve the pending license version.
        LicenseAgreement licenseAgreement = (LicenseAgreement) this.sourceA.get();
        LicenseVersionPreference versionPreference = (LicenseVersionPreference) this.sourceB.get();
        AppHolder holder = this.module;
        Integer pendingVersion = null;
        // A pending version exists only when a license is present and accepted, a version is
        // stored, and that version differs from the accepted one. For example, accepted 3 and
        // stored 4 gives 4, while stored 3 gives null.
        if (licenseAgreement != null) {
            App application = (App) holder.app;
            if (licenseAgreement.hasBeenAccepted(application)) {
                int acceptedVersion = licenseAgreement.getAcceptedVersion(application);
                LicenseVersionPrefs versionPrefs = (LicenseVersionPrefs) versionPreference;
                if (versionPrefs.preference.isSet()) {
                    Integer storedVersion = (Integer) versionPrefs.preference.get();
                    if (storedVersion.intValue() != acceptedVersion) {
                        pendingVersion = storedVersion;
                    }
                }
            }
        } else {
            holder.getClass();
        }
        // Null means no version is pending, including when no license object was supplied.
        return pendingVersion;
    }
}
