/*
 * Keeps pens in OrmLite tables. The constructor fetches the DAOs and records itself as the static
 * current instance, and of(context) reuses that instance or builds one without analytics. savePen
 * finds an existing row by identifier, falling back to the serial number, then creates or updates
 * it. loadPens rebuilds PenInfo objects from the stored type name and resource ids, and loadPen
 * searches that rebuilt list.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.types.Analytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The pen repository: the user's pens and their doses in the app database. App starts one; the
 * pen screens reach it through the static helpers.
 */
public final class PenRepository implements ContainerState {
    /**
     * Holds the most recently constructed repository, since each constructor overwrites it.
     */
    private static PenRepository current;

    public final AppDatabaseImpl database;
    public final Analytics analytics;
    public final Dao<PenEntity, Integer> penDao;
    public final Dao<PenDoseEntity, Integer> penDoseDao;
    public final Dao<NoteEntity, Integer> noteDao;

    public PenRepository(AppDatabaseImpl database, Analytics analytics) {
        this.database = database;
        this.analytics = analytics;
        try {
            penDao = database.helper.getDao(PenEntity.class);
            penDoseDao = database.helper.getDao(PenDoseEntity.class);
        } catch (SQLException e) {
            // A failed DAO lookup is rethrown unchecked, so no repository ever exists with a
            // missing DAO.
            throw new RuntimeException(e);
        }
        noteDao = database.noteDao;
        // This is set only after every final field is assigned, so of() never hands out a
        // half-built repository.
        current = this;
    }

    /** Opens the pen tables, so the first screen finds them ready. */
    public void start() throws SQLException {
        // countOf runs a real query against the pen table, and its count is only logged.
        logCall("start()", String.valueOf(penDao.countOf()));
    }

    static PenRepository of(Context context) {
        if (current == null) {
            // The new instance is not kept here because its constructor already stores it in
            // current. Its analytics are null, so logEvent skips analytics for it.
            new PenRepository(new AppDatabaseImpl(context.getApplicationContext()), null);
        }
        return current;
    }

    /**
     * This returns the first pen whose identifier equals the given one. If none matches, it throws
     * IllegalArgumentException instead of returning null.
     */
    public static PenEntity findPen(PenRepository repository, List<PenEntity> pens, String identifier) {
        for (PenEntity pen : pens) {
            if (identifier.equals(pen.getIdentifier())) {
                return pen;
            }
        }
        throw new IllegalArgumentException("No pen " + identifier);
    }

    public static void logEvent(PenRepository repository, String event, String penId, String detail) {
        AppLog.info("pen event %s pen=%s %s", event, penId, detail);
        // The analytics are null when the repository came from of(), and then the event is only
        // written to the log.
        if (repository.analytics != null) {
            repository.analytics.createEvent(event).putAttribute("penId", penId).log();
        }
    }

    public static void logCall(String call, String detail) {
        AppLog.debug("PenRepository %s %s", call, detail);
    }

    /** Stores the pen, and gives a new pen its identifier; no pen (an unknown type) is not stored. */
    public static void savePen(Context context, PenInfo penInfo) {
        if (penInfo == null) {
            return;
        }
        try {
            Dao<PenEntity, Integer> dao = of(context).penDao;
            PenEntity entity = null;
            // A pen built anew from its name is found again by its serial number.
            if (penInfo.identifier != null || penInfo.serialNumber != null) {
                // The identifier takes precedence. For example, with a null identifier and serial
                // number "A1", the query matches on serialNumber.
                List<PenEntity> rows = penInfo.identifier != null
                        ? dao.queryForEq("identifier", new SelectArg(penInfo.identifier))
                        : dao.queryForEq("serialNumber", new SelectArg(penInfo.serialNumber));
                // If several rows match, the first one returned is used.
                entity = rows.isEmpty() ? null : rows.get(0);
            }
            if (entity == null) {
                entity = new PenEntity();
                // A new row keeps the caller's identifier if it has one, and otherwise gets a
                // random UUID.
                entity.identifier = penInfo.identifier != null ? penInfo.identifier : UUID.randomUUID().toString();
            }
            // The stored identifier is written back, so the caller's PenInfo can find this row
            // again.
            penInfo.identifier = entity.identifier;
            entity.penType = penInfo.type;
            entity.serialNumber = penInfo.serialNumber;
            // A pen without an insulin type or brand is stored with 0 for that column.
            entity.insulinTypeResId = penInfo.insulinType != null ? penInfo.insulinType.getNameResId() : 0;
            entity.insulinBrandResId = penInfo.insulinBrand != null ? penInfo.insulinBrand.getNameResId() : 0;
            // A pen built anew from its name has no colour yet: the stored one stays.
            if (penInfo.colorResId != 0) {
                entity.colorResId = penInfo.colorResId;
            }
            entity.markUpdated();
            // createOrUpdate inserts the row when its id is not yet stored and updates it
            // otherwise.
            dao.createOrUpdate(entity);
        } catch (SQLException e) {
            // A database error is only logged, so the caller cannot tell that the save failed.
            AppLog.error(e, "Can't save pen");
        }
    }

    /** The stored pens, oldest first. */
    public static List<PenInfo> loadPens(Context context) throws SQLException {
        List<PenInfo> pens = new ArrayList<>();
        for (PenEntity entity : of(context).penDao.queryForAll()) {
            // The type name saved by savePen selects the PenType that builds the base PenInfo.
            PenInfo pen = PenType.valueOf(entity.penType).createPenInfo(context);
            pen.identifier = entity.identifier;
            pen.serialNumber = entity.serialNumber;
            pen.colorResId = entity.colorResId;
            pen.insulinType = InsulinType.fromContext(context, entity.insulinTypeResId);
            if (pen.insulinType != null) {
                // The loop never stops early, so if several brands share the stored resource id,
                // the last one wins.
                for (InsulinBrand brand : pen.insulinType.getBrands()) {
                    if (brand.getNameResId() == entity.insulinBrandResId) {
                        pen.insulinBrand = brand;
                    }
                }
            }
            pens.add(pen);
        }
        return pens;
    }

    /** The stored pen with this identifier, or null. */
    public static PenInfo loadPen(Context context, String identifier) throws SQLException {
        // Every pen is rebuilt just to find one. savePen always gives a pen an identifier, so
        // pen.identifier is non-null for rows it wrote.
        for (PenInfo pen : loadPens(context)) {
            if (pen.identifier.equals(identifier)) {
                return pen;
            }
        }
        return null;
    }
}
