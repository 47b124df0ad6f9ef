package unnamed;

import com.j256.ormlite.dao.Dao;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.Analytics;

import java.sql.SQLException;

/**
 * The pen data store over the app's database: pen doses and the notes made for them.
 */
public final class SuspendSource {
    public final Dao<PenDoseEntity, Integer> penDoseDao;
    public final Dao<NoteEntity, Integer> noteDao;
    public final Analytics analytics;

    public SuspendSource(AppDatabaseImpl database, Analytics analytics) {
        try {
            this.penDoseDao = database.helper.getDao(PenDoseEntity.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        this.noteDao = database.noteDao;
        this.analytics = analytics;
    }

    /** Logs a call on the store with its arguments. */
    public static void logCall(String call, String arguments) {
        AppLog.debug("PenRepository.%s %s", call, arguments);
    }
}
