/*
 * Checks which agreements the agreement check still reports as needing an answer, under
 * Robolectric with the started app's shared singletons. The before-step turns the backend's
 * pen-agreement flag on. Each test then changes stored answers, sensor preferences, sensor
 * settings or sign-in state. The helper runs the suspend check to completion and reduces its
 * result to the list of types. The expected lists fix both which agreements appear and their
 * order: HIPAA, then RWE, then the pen agreement.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torvodor.app.core.App;
import com.torvodor.app.network.AccountRepository;
import com.torvodor.app.network.NumeraWebApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementsLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every case starts with the backend flag set; the third test
     * overrides it to false inside its own body.
     */
    @Before
    public void backendAsksForThePenAgreement() {
        ((AppConfigRepository) App.dependencyGraph.appConfigRepositoryProvider.get()).configPreference()
                .preference.set("{\"novoAgreement\": true}");
    }

    /**
     * Blocks the test thread until the suspend check returns and fills the list. Only the types
     * are kept, so the assertions compare enum constants in the order the check added them.
     */
    private List<AgreementType> required() throws InterruptedException {
        List<Agreement> agreements = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> AgreementsLoadCoroutineKt.checkForAgreements(agreements, context, continuation));
        List<AgreementType> types = new ArrayList<>();
        for (Agreement agreement : agreements) {
            types.add(agreement.type);
        }
        return types;
    }

    @Test
    public void theUnansweredAgreementsAreListed() throws InterruptedException {
        assertEquals(List.of(AgreementType.HIPAA, AgreementType.RWE, AgreementType.NOVO), required());
    }

    @Test
    public void answeredCurrentOrDeclinedAgreementsAreNotAskedAgainButANewerVersionIs() throws InterruptedException {
        Agreement hipaa = App.agreementManager.find(AgreementType.HIPAA);
        hipaa.accept(true, "en", hipaa.currentVersion);
        // A decline (false) still counts as an answer, so the pen agreement is expected to drop
        // out as well.
        App.agreementManager.find(AgreementType.NOVO).accept(false, "en", 1);
        Agreement rwe = App.agreementManager.find(AgreementType.RWE);
        // Raising the current version to 2 while answering version 1 leaves RWE out of date, so it
        // alone is expected back even though it was accepted.
        rwe.currentVersion = 2;
        rwe.accept(true, "en", 1);

        assertEquals(List.of(AgreementType.RWE), required());
    }

    @Test
    public void thePenAgreementNeedsTheBackendFlagAndTheSensorPartOn() throws InterruptedException {
        // commit writes synchronously, so the flag is stored before the check reads it.
        AppPreferences.getPreferences(context, false).edit().putBoolean("cgm_disabled", true).commit();
        assertEquals(List.of(AgreementType.HIPAA, AgreementType.RWE), required());

        // Setting the sensor flag back isolates the second case: only the backend flag is off
        // here, and the pen agreement is still expected to be left out.
        AppPreferences.getPreferences(context, false).edit().putBoolean("cgm_disabled", false).commit();
        ((AppConfigRepository) App.dependencyGraph.appConfigRepositoryProvider.get()).configPreference()
                .preference.set("{\"novoAgreement\": false}");
        assertEquals(List.of(AgreementType.HIPAA, AgreementType.RWE), required());
    }

    @Test
    public void unreadableSensorSettingsSkipOnlyThePenAgreement() throws InterruptedException {
        // A settings supplier that throws is expected to drop only the pen agreement while HIPAA
        // and RWE stay listed.
        App.getApp(context).setCgmSettings(() -> {
            throw new IllegalStateException("settings unreadable");
        });
        assertEquals(List.of(AgreementType.HIPAA, AgreementType.RWE), required());
    }

    @Test
    public void aSignedInUserIsAskedNothingHere() throws InterruptedException {
        NumeraWebApi.NumeraResponse<NumeraWebApi.AuthenticationResult> signIn = new NumeraWebApi.NumeraResponse<>();
        signIn.result = new NumeraWebApi.AuthenticationResult();
        signIn.result.userToken = "token";
        // Passing a response with a user token through the authentication handler signs the user
        // in; the expected empty list shows the check asks nothing of a signed-in user.
        new AccountRepository(context, null).handleAuthentication(null, context, signIn, false, false);
        assertEquals(List.of(), required());
    }
}
