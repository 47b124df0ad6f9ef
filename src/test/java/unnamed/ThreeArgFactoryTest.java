/*
 * Checks that ThreeArgFactory chooses what to build by the id it was given and passes on the
 * ContextProvider's Context. Id 7 builds AppInfo with the platform's SDK level and release name.
 * Id 3 builds a ContextWorker holding configs named shared and resources.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreeArgFactoryTest {
    @Test
    public void contextProviderIsPairedByIdAndEachGetBuildsANewObject() {
        Context context = RuntimeEnvironment.getApplication();
        ContextProvider contextProvider = new ContextProvider(context);

        ThreeArgFactory infoFactory = new ThreeArgFactory(contextProvider, 7);
        AppInfo info = (AppInfo) infoFactory.get();
        assertSame(context, info.context);
        assertEquals(Build.VERSION.SDK_INT, info.value);
        assertEquals(Build.VERSION.RELEASE, info.name);
        // get builds a new object on each call instead of caching one.
        assertNotSame(info, infoFactory.get());

        ContextWorker worker = (ContextWorker) new ThreeArgFactory(contextProvider, 3).get();
        assertSame(context, worker.context);
        assertEquals("shared", worker.firstConfig.name);
        assertEquals("resources", worker.secondConfig.name);
    }
}
