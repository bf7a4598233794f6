/*
 * Builds the SQLite schema for twenty-three entity tables and hands out DaoSession objects bound
 * to one database. The constructor registers each DAO class with the base class, which fills
 * daoConfigMap; newSession then passes that map and the database to a DaoSession. The nested
 * helpers tie table handling to the platform's open-helper life cycle. onCreate builds every
 * table, and DevOpenHelper answers an older on-disk version by dropping and recreating all tables,
 * losing the stored rows.
 */
package telmeno.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored with the database file. Opening a file created with a lower number makes the helper
     * call onUpgrade, so this number must rise whenever an entity's table layout changes.
     */
    public static final int SCHEMA_VERSION = 5;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccelerPerformanceLDao.createTable(db, ifNotExists);
        ChinaCheckReportLDao.createTable(db, ifNotExists);
        CodeRecord3310LDao.createTable(db, ifNotExists);
        DasLDao.createTable(db, ifNotExists);
        DefaltLDao.createTable(db, ifNotExists);
        DiaRecordLDao.createTable(db, ifNotExists);
        DiagnoicReportLDao.createTable(db, ifNotExists);
        DiagnoicpidLDao.createTable(db, ifNotExists);
        FileLDao.createTable(db, ifNotExists);
        FreemCodeLDao.createTable(db, ifNotExists);
        HelpMessageLDao.createTable(db, ifNotExists);
        HorsePerformanceLDao.createTable(db, ifNotExists);
        LogsLDao.createTable(db, ifNotExists);
        OBDLDao.createTable(db, ifNotExists);
        PageLDao.createTable(db, ifNotExists);
        PerformanceLDao.createTable(db, ifNotExists);
        PidLDao.createTable(db, ifNotExists);
        SaveLDao.createTable(db, ifNotExists);
        ScreenShortLDao.createTable(db, ifNotExists);
        SpecialAllCarTestLDao.createTable(db, ifNotExists);
        TransmissLDao.createTable(db, ifNotExists);
        TripLDao.createTable(db, ifNotExists);
        VehicleLDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccelerPerformanceLDao.dropTable(db, ifExists);
        ChinaCheckReportLDao.dropTable(db, ifExists);
        CodeRecord3310LDao.dropTable(db, ifExists);
        DasLDao.dropTable(db, ifExists);
        DefaltLDao.dropTable(db, ifExists);
        DiaRecordLDao.dropTable(db, ifExists);
        DiagnoicReportLDao.dropTable(db, ifExists);
        DiagnoicpidLDao.dropTable(db, ifExists);
        FileLDao.dropTable(db, ifExists);
        FreemCodeLDao.dropTable(db, ifExists);
        HelpMessageLDao.dropTable(db, ifExists);
        HorsePerformanceLDao.dropTable(db, ifExists);
        LogsLDao.dropTable(db, ifExists);
        OBDLDao.dropTable(db, ifExists);
        PageLDao.dropTable(db, ifExists);
        PerformanceLDao.dropTable(db, ifExists);
        PidLDao.dropTable(db, ifExists);
        SaveLDao.dropTable(db, ifExists);
        ScreenShortLDao.dropTable(db, ifExists);
        SpecialAllCarTestLDao.dropTable(db, ifExists);
        TransmissLDao.dropTable(db, ifExists);
        TripLDao.dropTable(db, ifExists);
        VehicleLDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and runs onCreate or onUpgrade first, so any drop and
        // recreate happens before the session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database so the rest of the class works with the library's Database
        // type.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call below adds an entry to daoConfigMap. A DAO left out cannot be
        // obtained from sessions, even if its table exists.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccelerPerformanceLDao.class);
        registerDaoClass(ChinaCheckReportLDao.class);
        registerDaoClass(CodeRecord3310LDao.class);
        registerDaoClass(DasLDao.class);
        registerDaoClass(DefaltLDao.class);
        registerDaoClass(DiaRecordLDao.class);
        registerDaoClass(DiagnoicReportLDao.class);
        registerDaoClass(DiagnoicpidLDao.class);
        registerDaoClass(FileLDao.class);
        registerDaoClass(FreemCodeLDao.class);
        registerDaoClass(HelpMessageLDao.class);
        registerDaoClass(HorsePerformanceLDao.class);
        registerDaoClass(LogsLDao.class);
        registerDaoClass(OBDLDao.class);
        registerDaoClass(PageLDao.class);
        registerDaoClass(PerformanceLDao.class);
        registerDaoClass(PidLDao.class);
        registerDaoClass(SaveLDao.class);
        registerDaoClass(ScreenShortLDao.class);
        registerDaoClass(SpecialAllCarTestLDao.class);
        registerDaoClass(TransmissLDao.class);
        registerDaoClass(TripLDao.class);
        registerDaoClass(VehicleLDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice within
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, such as None to skip entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database is first created, so passing false to createAllTables
            // cannot collide with existing tables.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion is the number stored in the file and newVersion is SCHEMA_VERSION. For
            // example, a file at 4 opened with 5 loses every row of every table here.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreating after the drop leaves an empty schema at the new version. onCreate passes
            // false, which cannot collide with anything because every table was just dropped.
            onCreate(db);
        }
    }

}
