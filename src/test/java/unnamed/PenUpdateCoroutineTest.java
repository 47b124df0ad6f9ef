package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.insulinpens.models.PenInfo;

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
    private final SuspendSource repository = new SuspendSource(db, null);

    @After
    public void close() {
        db.helper.close();
    }

    @Test
    public void serialUpdatedAndUploadForced() throws Exception {
        PenInfo pen = PenType.NOVOPEN_6.createPenInfo(context);
        pen.serialNumber = "SN-1";
        SuspendSource.savePen(context, pen);

        Object updated = new PenUpdateCoroutine(repository, pen.identifier, "SN-2", null).invokeSuspend(Unit.INSTANCE);

        assertEquals(true, updated);
        PenEntity stored = repository.penDao.queryForAll().get(0);
        assertEquals("SN-2", stored.serialNumber);
        assertTrue(stored.lastUpdated > 0);
        assertTrue(db.getUploadDataSent().forceUpload);
    }

    @Test
    public void nothingWithoutASerial() throws Exception {
        Object updated = new PenUpdateCoroutine(repository, "pen", null, null).invokeSuspend(Unit.INSTANCE);

        assertEquals(false, updated);
        assertEquals(0, repository.penDao.countOf());
    }
}
