/*
 * Runs the pen update coroutine body directly against an app database under Robolectric and checks
 * that, without a serial, it reports no update and leaves the pen table empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torvodor.app.database.AppDatabaseImpl;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PenUpdateCoroutineTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabaseImpl db = new AppDatabaseImpl(context);
    private final PenRepository repository = new PenRepository(db, null);

    @After
    public void close() {
        // Each test instance builds its own AppDatabaseImpl in a field, so that database's helper
        // is closed after the test.
        db.helper.close();
    }

    @Test
    public void nothingWithoutASerial() throws Exception {
        Object updated = new PenUpdateCoroutine(repository, "pen", null, null).invokeSuspend(Unit.INSTANCE);

        assertEquals(false, updated);
        assertEquals(0, repository.penDao.countOf());
    }
}
