/*
 * Upgrades the greenDAO schema of an existing database in place. onUpgrade first creates any table
 * that does not exist, then opens a session to list every DAO and passes each table's name and
 * properties to addMissingColumns, which compares them with the live columns and adds the absent
 * ones with ALTER TABLE. It finally records two preference values for startup code that runs
 * later.
 */
package telmeno.dal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.diag.decode.PrefsUtil;

/**
 * The open helper of Settings.db. Unlike DevOpenHelper, an upgrade keeps the stored rows: tables
 * that are missing are created, and columns that are missing are added to the existing tables.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {
    /**
     * Kept so onUpgrade can write preferences through PrefsUtil.
     */
    private final Context mContext;

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        mContext = context;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " keeping the stored rows");
        // New tables are created; existing ones are left as they are.
        DaoMaster.createAllTables(db, true);
        // A session over this database gives every DAO with its table name and properties.
        DaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
        // Tables created just above already have every column, so only older tables get ALTER
        // statements.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            addMissingColumns(db, dao.getTablename(), dao.getProperties());
        }
        // DataInitializer.upgradeDatabase runs its pending steps up to this version, and
        // DataInitializer.initAll keeps the home tile order of a user who upgraded.
        PrefsUtil.putPref(mContext, "updataDBChangeLastVersion", newVersion);
        // Both values are written on every upgrade, whatever oldVersion is.
        PrefsUtil.putPref(mContext, "updataDBonUpgradeOldVer6", 1);
    }

    /**
     * Adds each property column that the table lacks. Columns of primitive type are NOT NULL in
     * the DAOs, so they are added with the default 0 that the existing rows then hold.
     */
    private static void addMissingColumns(Database db, String tableName, Property[] properties) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (Property property : properties) {
            // Columns are matched by exact name, so a renamed property is added as a new column
            // and the old one stays.
            if (columns.contains(property.columnName)) {
                continue;
            }
            // E.g. an int property with column COUNT on table X gives ALTER TABLE "X" ADD COLUMN
            // "COUNT" INTEGER NOT NULL DEFAULT 0.
            String sql = "ALTER TABLE \"" + tableName + "\" ADD COLUMN \"" + property.columnName + "\" " + sqlType(property.type);
            if (property.type.isPrimitive()) {
                sql += " NOT NULL DEFAULT 0";
            }
            Log.i("greenDAO", sql);
            db.execSQL(sql);
        }
    }

    /**
     * float and double map to REAL, String to TEXT, and every other type, including boolean, long
     * and Long, to INTEGER.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }
}
