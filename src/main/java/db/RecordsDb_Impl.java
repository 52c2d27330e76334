/*
 * Hand-written implementation of RecordsDb in the form Room generates: the open helper creates
 * the tables the DAO statements name, and each DAO is built once against this database. Every
 * table keys its rows on abandoned_inline_playback, which the insert statements leave to SQLite
 * when the id is 0.
 */
package db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bravitec.DrawnDao;
import app.db.interval.IntervalDao;
import app.db.recorder.RecorderDaoImpl;
import app.mute.AlternateDatabase;
import app.mute.MuteDaoImpl;
import app.resolvedb.ResolveDao;
import app.speaker.db.SpeakerDaoImpl;
import dao.BaseDao;
import database.ConnectionDao_Impl;
import exported.ExportedDao;
import idempotent.IdempotentDaoImpl;

/**
 * The open helper is built from three static tables: TABLES names the tables, SCHEMA holds one
 * CREATE statement each, and the version and identity hash go to RoomOpenHelper. Room calls
 * createOpenHelper and createInvalidationTracker while it initialises. After that, clearAllTables
 * empties every table and the ten getters hand out DAOs, each filled lazily under this object's
 * lock. The expand table is created and cleared here, but no getter returns a DAO for it.
 */
public final class RecordsDb_Impl extends RecordsDb {
    /**
     * Dropping, clearing and invalidation tracking all walk this list, so a table added to SCHEMA
     * must also be named here, or it is never dropped, cleared or observed.
     */
    static final String[] TABLES = {"interval", "recorder", "mute", "resolve", "speaker", "idempotent", "connections",
            "exported", "alternate", "drawn", "expand"};

    /**
     * The key column shared by every table. AUTOINCREMENT makes SQLite hand out ids above any id
     * used before, so the ids of deleted rows are not reused.
     */
    static final String KEY = "`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL";

    /**
     * Run in this order when the file is created. IF NOT EXISTS lets a statement meet an existing
     * table without failing. Columns marked NOT NULL need a value on every insert, and the others
     * may hold NULL, which read code must allow for. The DAOs look up these column names by name,
     * so a rename here has to be made there too.
     */
    static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `interval` (" + KEY + ", `adjust` TEXT, `allow_reload` INTEGER NOT NULL, `renamed_from` TEXT, `param` TEXT, `accesses` INTEGER NOT NULL, `accessory` TEXT, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `recorder` (" + KEY + ", `backed` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `top_edge` INTEGER NOT NULL, `accessory` TEXT)",
            "CREATE TABLE IF NOT EXISTS `mute` (" + KEY + ", `insufficient_storage` TEXT, `adjust` TEXT, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL, `pinch` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `resolve` (" + KEY + ", `adjust` TEXT, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `speaker` (" + KEY + ", `compatible` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `bit` INTEGER NOT NULL, `surface_size` TEXT, `scroll` TEXT, `accessory` TEXT)",
            "CREATE TABLE IF NOT EXISTS `idempotent` (" + KEY + ", `adjust` TEXT, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL, `add_comment` TEXT)",
            "CREATE TABLE IF NOT EXISTS `connections` (" + KEY + ", `adjust` TEXT, `allow_reload` INTEGER NOT NULL, `accessory` TEXT, `colorize_filter` TEXT, `impressed` TEXT, `accesses` INTEGER NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL, `text_to_video` TEXT)",
            "CREATE TABLE IF NOT EXISTS `exported` (" + KEY + ", `adjust` TEXT, `allow_reload` INTEGER NOT NULL, `accessory` TEXT, `align` TEXT, `coerce` INTEGER, `encodings` INTEGER, `file_id` INTEGER, `folder` TEXT, `ticker` TEXT, `accesses` INTEGER NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `alternate` (" + KEY + ", `screen_brightness` INTEGER NOT NULL, `adjust` TEXT, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `drawn` (" + KEY + ", `marked` TEXT, `automated` TEXT, `new_age` TEXT, `multi_edit_clips` TEXT, `action_set_selection` TEXT, `apostrophe` TEXT, `surface_size` TEXT, `camera_motion` INTEGER NOT NULL, `expandable` TEXT, `highest` INTEGER NOT NULL, `lockscreen` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT, `slow_motion` TEXT)",
            "CREATE TABLE IF NOT EXISTS `expand` (" + KEY + ", `accesses` INTEGER NOT NULL, `accessory` TEXT, `samplingreceiving` TEXT, `samplingsharp` TEXT, `earlymachine` INTEGER, `picturesmachine` INTEGER, `picturesdecrypt` INTEGER, `pictureslauncher_shortcut_scan` TEXT, `picturesglide` INTEGER, `requestedmachine` INTEGER, `requestedcompress` INTEGER, `requesteddeclaration` INTEGER, `requesteddisplay_supported` INTEGER, `requesteddragging` INTEGER, `requestedenqueued` INTEGER, `requestedimage_file_not_found` INTEGER, `requestedscales` INTEGER, `requestedthursday` INTEGER, `requestedsubdirectories` TEXT, `requestedappId` TEXT, `anonymousmachine` INTEGER, `anonymousglide` INTEGER, `anonymousall_photos` INTEGER, `anonymousaligned` INTEGER, `anonymousbezel` INTEGER, `anonymousclear` INTEGER, `anonymouscoordinator` REAL, `anonymousdrawer` INTEGER, `anonymousincompatible` INTEGER, `anonymouslayouts` INTEGER, `anonymouslisteners` INTEGER, `anonymousoverlapping` INTEGER, `anonymousthumbnails` INTEGER, `anonymoustype_unknown` REAL, `anonymousaccessor` INTEGER, `anonymouschime` REAL, `anonymouscollapse` INTEGER, `anonymousitalicized` INTEGER, `anonymousitem_unavailable` INTEGER, `anonymousapprovals` INTEGER, `anonymousflagged` INTEGER, `anonymousrotated` INTEGER, `anonymoussoft` INTEGER, `foregroundmachine` INTEGER, `foregroundcharacteristics` INTEGER, `foregroundcollaborator` INTEGER, `foregrounddecompressed` INTEGER, `foregroundevent_filters` INTEGER, `foregroundfile_not_found` INTEGER, `foregroundintegral` INTEGER, `foregroundintensity` INTEGER, `foregroundmodified_timestamp` INTEGER, `foregroundno_response` INTEGER, `foregroundscanner` REAL, `foregroundscreen_capture` INTEGER, `foregroundtext` TEXT, `foregroundprint` INTEGER, `proximitymachine` INTEGER, `proximityextend` INTEGER, `proximityintersections` INTEGER, `proximityobtaining` INTEGER, `proximityoverflow` INTEGER, `proximityplaylist` INTEGER, `proximityready` INTEGER, `fallbackmachine` INTEGER, `fallbackharmonic` INTEGER, `fallbackreplay` INTEGER, `controllermachine` INTEGER, `controllermappings` INTEGER, `controllerseamlessly` INTEGER, `controlleradding` INTEGER, `controllerattribution` INTEGER, `controllercrop_top` INTEGER, `controllerflush` INTEGER, `controllergraphics` INTEGER, `controllerhighlights` INTEGER, `controllerinvalidated` INTEGER, `controllerjump` INTEGER, `controllerlayer` INTEGER, `controllerlive_stream` INTEGER, `controllershutdown` INTEGER, `controllertemplates` INTEGER, `controllerticked` INTEGER, `controllerdocs` INTEGER, `nestedmachine` INTEGER, `nestedauthenticated` TEXT, `nestedboosting` TEXT, `nestedscheduling` TEXT)",
    };

    /**
     * Passed through the delegate as the helper's schema version, which the SQLite helper compares
     * on open with the version stored in the file.
     */
    static final int VERSION = 1;

    /**
     * Given as both the identity hash and the legacy hash. RoomOpenHelper stores it in the file
     * when the file is created and checks it on later opens, so a file created under a different
     * value fails that check.
     */
    static final String IDENTITY_HASH = "records-3";

    /**
     * volatile lets the unlocked null check in each getter see a DAO only once another thread has
     * finished constructing it.
     */
    private volatile IntervalDao intervalDao;
    private volatile RecorderDaoImpl recorderDao;
    private volatile MuteDaoImpl muteDao;
    private volatile ResolveDao resolveDao;
    private volatile SpeakerDaoImpl speakerDao;
    private volatile IdempotentDaoImpl idempotentDao;
    private volatile ConnectionDao_Impl connectionDao;
    private volatile ExportedDao exportedDao;
    private volatile AlternateDatabase alternateDao;
    private volatile DrawnDao drawnDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate supplies the table work. RoomOpenHelper wraps it to handle creation and the
        // identity check, then hands it to the SQLite helper as its callback.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each CREATE statement runs in SCHEMA order on a newly created file.
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps this from failing when a table in the list was never created.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // Nothing runs here, because the tables already come from createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened connection in RoomDatabase's mDatabase field and sets up the
                // invalidation tracker on it, so that observers of TABLES are told about writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without comparing any table or column with SCHEMA.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper factory chosen when the database was built creates the helper, using the file
        // name from the configuration.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so each name in TABLES is tracked directly
        // under its own name.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All the deletes share one transaction, so if any delete fails, every table keeps its
            // rows.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally after endTransaction, so it happens whether or not the deletes
            // succeeded. The checkpoint writes the WAL contents into the main file. VACUUM runs
            // only when no outer transaction is still open, because SQLite rejects VACUUM inside a
            // transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Room gets empty collections here and in the two methods below: no type converters, no
     * auto-migration specs and no auto-migrations.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> specs) {
        return new java.util.ArrayList<>();
    }

    /**
     * The first caller builds the DAO while holding this object's lock. The second null check
     * inside the lock stops a thread that waited on the lock from building another DAO. Later
     * calls return the stored DAO without locking. Every getter below follows the same steps.
     */
    @Override
    public BaseDao intervalDao() {
        if (intervalDao == null) {
            synchronized (this) {
                if (intervalDao == null) {
                    intervalDao = new IntervalDao(this);
                }
            }
        }
        return intervalDao;
    }

    /**
     * The recorder table has none of the adjust, allow_reload, already_allocated or
     * animated_titles columns.
     */
    @Override
    public BaseDao recorderDao() {
        if (recorderDao == null) {
            synchronized (this) {
                if (recorderDao == null) {
                    recorderDao = new RecorderDaoImpl(this);
                }
            }
        }
        return recorderDao;
    }

    @Override
    public BaseDao muteDao() {
        if (muteDao == null) {
            synchronized (this) {
                if (muteDao == null) {
                    muteDao = new MuteDaoImpl(this);
                }
            }
        }
        return muteDao;
    }

    @Override
    public BaseDao resolveDao() {
        if (resolveDao == null) {
            synchronized (this) {
                if (resolveDao == null) {
                    resolveDao = new ResolveDao(this);
                }
            }
        }
        return resolveDao;
    }

    /**
     * The speaker table also has none of the adjust, allow_reload, already_allocated or
     * animated_titles columns.
     */
    @Override
    public BaseDao speakerDao() {
        if (speakerDao == null) {
            synchronized (this) {
                if (speakerDao == null) {
                    speakerDao = new SpeakerDaoImpl(this);
                }
            }
        }
        return speakerDao;
    }

    @Override
    public BaseDao idempotentDao() {
        if (idempotentDao == null) {
            synchronized (this) {
                if (idempotentDao == null) {
                    idempotentDao = new IdempotentDaoImpl(this);
                }
            }
        }
        return idempotentDao;
    }

    @Override
    public BaseDao connectionDao() {
        if (connectionDao == null) {
            synchronized (this) {
                if (connectionDao == null) {
                    // ConnectionDao_Impl's constructor takes this RecordsDb_Impl, not just a
                    // RoomDatabase.
                    connectionDao = new ConnectionDao_Impl(this);
                }
            }
        }
        return connectionDao;
    }

    @Override
    public BaseDao exportedDao() {
        if (exportedDao == null) {
            synchronized (this) {
                if (exportedDao == null) {
                    // In the exported table, coerce, encodings and file_id are INTEGER columns
                    // that may hold NULL.
                    exportedDao = new ExportedDao(this);
                }
            }
        }
        return exportedDao;
    }

    @Override
    public BaseDao alternateDao() {
        if (alternateDao == null) {
            synchronized (this) {
                if (alternateDao == null) {
                    // The alternate table's extra screen_brightness column is NOT NULL, so every
                    // inserted row needs a value for it.
                    alternateDao = new AlternateDatabase(this);
                }
            }
        }
        return alternateDao;
    }

    @Override
    public BaseDao drawnDao() {
        if (drawnDao == null) {
            synchronized (this) {
                if (drawnDao == null) {
                    // The drawn table has none of the adjust, allow_reload, already_allocated or
                    // animated_titles columns either.
                    drawnDao = new DrawnDao(this);
                }
            }
        }
        return drawnDao;
    }
}
