/*
 * Maps ScreenShortL to the SQLite table SCREEN_SHORT_L as a greenDAO AbstractDao: it creates and
 * drops the table, binds an entity's fields to statement parameters 1 to 9, and reads cursor
 * columns offset+0 to offset+8 back into an entity. The column order in createTable, the Property
 * ordinals, the bind indices (ordinal plus one) and the read offsets must all line up, so adding
 * or reordering a field means changing all four places together. The key is the _id column, which
 * is copied from the SQLite row id into the entity after each insert.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ScreenShortLDao extends AbstractDao<ScreenShortL, Long> {

    /**
     * Must equal the quoted table name used in the create and drop statements.
     */
    public static final String TABLENAME = "SCREEN_SHORT_L";

    /**
     * Properties of entity ScreenShortL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position; true marks _id as the primary key that greenDAO uses
         * for load, update and delete.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property TimeShow = new Property(4, String.class, "timeShow", false, "TIME_SHOW");
        /**
         * The int properties are bound and read without null checks, matching the NOT NULL columns
         * below.
         */
        public final static Property Max = new Property(5, int.class, "max", false, "MAX");
        public final static Property MaxWater = new Property(6, int.class, "maxWater", false, "MAX_WATER");
        public final static Property MaxFrp = new Property(7, int.class, "maxFrp", false, "MAX_FRP");
        public final static Property MaxVpwr = new Property(8, int.class, "maxVpwr", false, "MAX_VPWR");
    }


    public ScreenShortLDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO is built from a DaoSession, which ScreenShortTool reaches through
     * getScreenShortLDao.
     */
    public ScreenShortLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op when the table already exists, so it can
        // run on every schema open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCREEN_SHORT_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"TITLE\" TEXT," + // 2: title
                "\"TIME\" TEXT," + // 3: time
                "\"TIME_SHOW\" TEXT," + // 4: timeShow
                "\"MAX\" INTEGER NOT NULL ," + // 5: max
                "\"MAX_WATER\" INTEGER NOT NULL ," + // 6: maxWater
                "\"MAX_FRP\" INTEGER NOT NULL ," + // 7: maxFrp
                "\"MAX_VPWR\" INTEGER NOT NULL );"); // 8: maxVpwr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCREEN_SHORT_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScreenShortL entity) {
        // Clearing first matters because statements are reused: a null field is simply not bound,
        // and without this it would keep the value of the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then picks a new row id for the INTEGER
        // PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String timeShow = entity.getTimeShow();
        if (timeShow != null) {
            stmt.bindString(5, timeShow);
        }
        // Primitive maxima are always bound, so 0 is stored for unset values.
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getMaxWater());
        stmt.bindLong(8, entity.getMaxFrp());
        stmt.bindLong(9, entity.getMaxVpwr());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScreenShortL entity) {
        // Same binding as the DatabaseStatement overload for the Android SQLiteStatement type; the
        // two must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String timeShow = entity.getTimeShow();
        if (timeShow != null) {
            stmt.bindString(5, timeShow);
        }
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getMaxWater());
        stmt.bindLong(8, entity.getMaxFrp());
        stmt.bindLong(9, entity.getMaxVpwr());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns; offset lets the entity start part
        // way along a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScreenShortL readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull so SQL NULL becomes Java null instead of 0 or
        // an empty value; the int columns are read directly.
        ScreenShortL entity = new ScreenShortL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeShow
            cursor.getInt(offset + 5), // max
            cursor.getInt(offset + 6), // maxWater
            cursor.getInt(offset + 7), // maxFrp
            cursor.getInt(offset + 8) // maxVpwr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScreenShortL entity, int offset) {
        // Refreshes an existing instance in place, with the same null handling and offsets as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeShow(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMax(cursor.getInt(offset + 5));
        entity.setMaxWater(cursor.getInt(offset + 6));
        entity.setMaxFrp(cursor.getInt(offset + 7));
        entity.setMaxVpwr(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScreenShortL entity, long rowId) {
        // For example, an insert that SQLite gives row id 7 sets the entity's id to 7 and returns
        // 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScreenShortL entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScreenShortL entity) {
        // True once the entity has an id, either set by the caller or written back after insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity, which
        // upDateMaxByTime relies on.
        return true;
    }
    
}
