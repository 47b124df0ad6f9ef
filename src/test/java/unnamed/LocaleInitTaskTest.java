/*
 * Runs LocaleInitTask under Robolectric on a platform with LocaleManager, covering two kinds. Kind
 * 0 copies locale tags stored in AppCompat's record file to the platform and enables the holder
 * service. Kind 1 writes a profile-installed marker from another thread. AppLocalesStore keeps
 * static sync state shared across tests, so it is reset after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.LocaleList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The app locales that AppCompat stored are handed to the platform once (API 33+); the profile write. */
@RunWith(RobolectricTestRunner.class)
public class LocaleInitTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The component whose enabled state is checked after each sync.
     */
    private final ComponentName holder = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");

    @After
    public void forgetDelegates() {
        // These static fields would otherwise carry one test's sync into the next.
        AppLocalesStore.activeDelegates.clear();
        AppLocalesStore.localesSynced = false;
    }

    private void storeTags(String tags) throws Exception {
        try (FileOutputStream out = context.openFileOutput(AppLocaleUtils.RECORD_FILE, Context.MODE_PRIVATE)) {
            // Writes a single locales element whose attribute holds the comma-separated tag list.
            out.write(("<?xml version='1.0' encoding='utf-8'?><locales application_locales=\"" + tags + "\" />").getBytes(StandardCharsets.UTF_8));
        }
    }

    private LocaleManager localeManager() {
        return context.getSystemService(LocaleManager.class);
    }

    @Test
    public void storedLocalesReachThePlatformOnce() throws Exception {
        storeTags("de-DE,fr");
        new LocaleInitTask(context, 0).run();

        assertEquals(LocaleList.forLanguageTags("de-DE,fr"), localeManager().getApplicationLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(AppLocalesStore.localesSynced);

        // The sync is done: a later run leaves the platform's choice alone.
        storeTags("it");
        // A new stored tag and a cleared platform list show whether a second run copies again.
        localeManager().setApplicationLocales(LocaleList.getEmptyLocaleList());
        new LocaleInitTask(context, 0).run();
        assertTrue(localeManager().getApplicationLocales().isEmpty());
    }

    @Test
    public void localesTheUserChoseOnThePlatformAreKept() throws Exception {
        storeTags("de-DE");
        localeManager().setApplicationLocales(LocaleList.forLanguageTags("es"));
        new AppLocalesDelegate(context);
        new LocaleInitTask(context, 0).run();

        // Locales already set on the platform win over the stored "de-DE", yet the holder service
        // is still enabled.
        assertEquals(LocaleList.forLanguageTags("es"), localeManager().getApplicationLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(holder));
    }

    @Test
    public void profileIsWrittenOnAWorkerThread() throws Exception {
        File verification = new File(context.getFilesDir(), "profileInstalled");
        new LocaleInitTask(context, 1).run();
        // Polls up to 200 times with 25 ms pauses, about five seconds, because the file is written
        // off the calling thread.
        for (int i = 0; i < 200 && !verification.exists(); i++) {
            Thread.sleep(25);
        }
        assertTrue(verification.exists());
    }
}
