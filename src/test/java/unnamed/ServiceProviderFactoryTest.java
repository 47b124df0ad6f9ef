/*
 * Reads providers from the app's dependency graph and checks what they yield as the stored
 * preferences behind them change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.torvodor.app.core.App;
import com.torvodor.app.types.ApplicationConfigurationValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The graph's providers built from two sources: the stored app configuration and the pending licence version. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderFactoryTest {
    @Test
    public void pendingLicenseVersionOnlyWhenAcceptedAndADifferentOneIsAsked() {
        AppComponent graph = App.dependencyGraph;
        LicenseVersionPrefs asked = (LicenseVersionPrefs) graph.licenseVersionProvider.get();
        asked.preference.set(4);
        // With the asked version at 4 and no terms accepted, nothing is pending.
        assertNull(graph.pendingLicenseVersionProvider.get());
        App.agreementManager.find(AgreementType.TERMS_OF_USE).accept(true, "en-US", 3);
        // Accepting version 3 of the terms makes the asked 4 pending; once the asked version
        // equals the accepted 3, nothing is pending again.
        assertEquals(4, graph.pendingLicenseVersionProvider.get());
        asked.preference.set(3);
        assertNull(graph.pendingLicenseVersionProvider.get());
    }

    @Test
    public void storedAppConfigurationIsReadWithGson() {
        AppComponent graph = App.dependencyGraph;
        // With no configuration stored, get fails with NullPointerException. After the JSON is
        // stored, values maps UploadInterval to the string "15".
        assertThrows(NullPointerException.class, graph.applicationConfigurationProvider::get);
        ((AppConfigRepository) graph.appConfigRepositoryProvider.get()).configPreference().preference.set("{\"values\":{\"UploadInterval\":\"15\"}}");
        ApplicationConfigurationValues values = (ApplicationConfigurationValues) graph.applicationConfigurationProvider.get();
        assertEquals("15", values.values.get("UploadInterval"));
    }
}
