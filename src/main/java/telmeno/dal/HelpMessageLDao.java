/*
 * Maps HelpMessageL objects to and from the SQLite table HELP_MESSAGE_L through greenDAO's
 * AbstractDao, with a nullable Long id as the key. Each row has 44 columns: id, messageId, time
 * and subNumber, then ten text titles, ten int counts, ten float values and ten booleans.
 * createTable and dropTable manage the schema. The two bindValues methods copy an entity into a
 * prepared statement for insert or update, and the readEntity methods rebuild an entity from a
 * cursor row. One column order is shared by the Properties ordinals, the CREATE TABLE text, the
 * bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal), so any added or reordered
 * column has to change all four together.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HELP_MESSAGE_L".
*/
public class HelpMessageLDao extends AbstractDao<HelpMessageL, Long> {

    /**
     * The same table name is also written literally into the SQL in createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "HELP_MESSAGE_L";

    /**
     * Properties of entity HelpMessageL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 is the position in the shared column order: bind index 1, cursor column
         * offset + 0. The true flag marks this as the primary key, stored in the "_id" column
         * rather than a column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int type maps to an INTEGER NOT NULL column, and the value is always bound
         * and read without a null check. Boxed types such as Long on Time map to nullable columns
         * instead.
         */
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        /**
         * A boxed Long, so the TIME column allows NULL. A null time is left unbound on write, and
         * a NULL in the column reads back as null.
         */
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
        public final static Property SubNumber = new Property(3, int.class, "subNumber", false, "SUB_NUMBER");
        /**
         * The ten title properties (ordinals 4 to 13) are nullable TEXT columns. A null String is
         * written as SQL NULL and read back as null, never as an empty string.
         */
        public final static Property TitleOne = new Property(4, String.class, "titleOne", false, "TITLE_ONE");
        public final static Property TitleTwo = new Property(5, String.class, "titleTwo", false, "TITLE_TWO");
        public final static Property TitleThree = new Property(6, String.class, "titleThree", false, "TITLE_THREE");
        public final static Property TitleFour = new Property(7, String.class, "titleFour", false, "TITLE_FOUR");
        public final static Property TitleFive = new Property(8, String.class, "titleFive", false, "TITLE_FIVE");
        public final static Property TitleSix = new Property(9, String.class, "titleSix", false, "TITLE_SIX");
        public final static Property TitleSeven = new Property(10, String.class, "titleSeven", false, "TITLE_SEVEN");
        public final static Property TitleEight = new Property(11, String.class, "titleEight", false, "TITLE_EIGHT");
        public final static Property TitleNine = new Property(12, String.class, "titleNine", false, "TITLE_NINE");
        public final static Property TitleTen = new Property(13, String.class, "titleTen", false, "TITLE_TEN");
        /**
         * The ten count properties (ordinals 14 to 23) are primitive ints, stored as INTEGER NOT
         * NULL and bound with bindLong.
         */
        public final static Property CountOne = new Property(14, int.class, "countOne", false, "COUNT_ONE");
        public final static Property CountTwo = new Property(15, int.class, "countTwo", false, "COUNT_TWO");
        public final static Property CountThree = new Property(16, int.class, "countThree", false, "COUNT_THREE");
        public final static Property CountFour = new Property(17, int.class, "countFour", false, "COUNT_FOUR");
        public final static Property CountFive = new Property(18, int.class, "countFive", false, "COUNT_FIVE");
        public final static Property CountSix = new Property(19, int.class, "countSix", false, "COUNT_SIX");
        public final static Property CountSeven = new Property(20, int.class, "countSeven", false, "COUNT_SEVEN");
        public final static Property CountEight = new Property(21, int.class, "countEight", false, "COUNT_EIGHT");
        public final static Property CountNine = new Property(22, int.class, "countNine", false, "COUNT_NINE");
        public final static Property CountTen = new Property(23, int.class, "countTen", false, "COUNT_TEN");
        /**
         * The ten float properties (ordinals 24 to 33) are stored as REAL NOT NULL. They are
         * written with bindDouble and read back with getFloat, so they pass through double
         * precision on the way in.
         */
        public final static Property FloOne = new Property(24, float.class, "floOne", false, "FLO_ONE");
        public final static Property FloTwo = new Property(25, float.class, "floTwo", false, "FLO_TWO");
        public final static Property FloThree = new Property(26, float.class, "floThree", false, "FLO_THREE");
        public final static Property FloFour = new Property(27, float.class, "floFour", false, "FLO_FOUR");
        public final static Property FloFive = new Property(28, float.class, "floFive", false, "FLO_FIVE");
        public final static Property FloSix = new Property(29, float.class, "floSix", false, "FLO_SIX");
        public final static Property FloSeven = new Property(30, float.class, "floSeven", false, "FLO_SEVEN");
        public final static Property FloEight = new Property(31, float.class, "floEight", false, "FLO_EIGHT");
        public final static Property FloNine = new Property(32, float.class, "floNine", false, "FLO_NINE");
        public final static Property FloTen = new Property(33, float.class, "floTen", false, "FLO_TEN");
        /**
         * The ten boolean properties (ordinals 34 to 43) are stored as INTEGER NOT NULL, holding 1
         * for true and 0 for false.
         */
        public final static Property BolOne = new Property(34, boolean.class, "bolOne", false, "BOL_ONE");
        public final static Property BolTwo = new Property(35, boolean.class, "bolTwo", false, "BOL_TWO");
        public final static Property BolThree = new Property(36, boolean.class, "bolThree", false, "BOL_THREE");
        public final static Property BolFour = new Property(37, boolean.class, "bolFour", false, "BOL_FOUR");
        public final static Property BolFive = new Property(38, boolean.class, "bolFive", false, "BOL_FIVE");
        public final static Property BolSix = new Property(39, boolean.class, "bolSix", false, "BOL_SIX");
        public final static Property BolSeven = new Property(40, boolean.class, "bolSeven", false, "BOL_SEVEN");
        public final static Property BolEight = new Property(41, boolean.class, "bolEight", false, "BOL_EIGHT");
        public final static Property BolNine = new Property(42, boolean.class, "bolNine", false, "BOL_NINE");
        public final static Property BolTen = new Property(43, boolean.class, "bolTen", false, "BOL_TEN");
    }


    /**
     * Builds the DAO from the column and table setup in config alone, with no session attached.
     */
    public HelpMessageLDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the owning DaoSession, which the base class keeps alongside the config.
     */
    public HelpMessageLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS "HELP_MESSAGE_L"
        // (", so calling it against an existing table does nothing. With false, running it against
        // an existing table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column nullability follows the Java types: primitive fields get NOT NULL and boxed or
        // String fields do not. "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it
        // the rowid, so a row inserted with a NULL id gets a fresh key assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"HELP_MESSAGE_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 1: messageId
                "\"TIME\" INTEGER," + // 2: time
                "\"SUB_NUMBER\" INTEGER NOT NULL ," + // 3: subNumber
                "\"TITLE_ONE\" TEXT," + // 4: titleOne
                "\"TITLE_TWO\" TEXT," + // 5: titleTwo
                "\"TITLE_THREE\" TEXT," + // 6: titleThree
                "\"TITLE_FOUR\" TEXT," + // 7: titleFour
                "\"TITLE_FIVE\" TEXT," + // 8: titleFive
                "\"TITLE_SIX\" TEXT," + // 9: titleSix
                "\"TITLE_SEVEN\" TEXT," + // 10: titleSeven
                "\"TITLE_EIGHT\" TEXT," + // 11: titleEight
                "\"TITLE_NINE\" TEXT," + // 12: titleNine
                "\"TITLE_TEN\" TEXT," + // 13: titleTen
                "\"COUNT_ONE\" INTEGER NOT NULL ," + // 14: countOne
                "\"COUNT_TWO\" INTEGER NOT NULL ," + // 15: countTwo
                "\"COUNT_THREE\" INTEGER NOT NULL ," + // 16: countThree
                "\"COUNT_FOUR\" INTEGER NOT NULL ," + // 17: countFour
                "\"COUNT_FIVE\" INTEGER NOT NULL ," + // 18: countFive
                "\"COUNT_SIX\" INTEGER NOT NULL ," + // 19: countSix
                "\"COUNT_SEVEN\" INTEGER NOT NULL ," + // 20: countSeven
                "\"COUNT_EIGHT\" INTEGER NOT NULL ," + // 21: countEight
                "\"COUNT_NINE\" INTEGER NOT NULL ," + // 22: countNine
                "\"COUNT_TEN\" INTEGER NOT NULL ," + // 23: countTen
                "\"FLO_ONE\" REAL NOT NULL ," + // 24: floOne
                "\"FLO_TWO\" REAL NOT NULL ," + // 25: floTwo
                "\"FLO_THREE\" REAL NOT NULL ," + // 26: floThree
                "\"FLO_FOUR\" REAL NOT NULL ," + // 27: floFour
                "\"FLO_FIVE\" REAL NOT NULL ," + // 28: floFive
                "\"FLO_SIX\" REAL NOT NULL ," + // 29: floSix
                "\"FLO_SEVEN\" REAL NOT NULL ," + // 30: floSeven
                "\"FLO_EIGHT\" REAL NOT NULL ," + // 31: floEight
                "\"FLO_NINE\" REAL NOT NULL ," + // 32: floNine
                "\"FLO_TEN\" REAL NOT NULL ," + // 33: floTen
                "\"BOL_ONE\" INTEGER NOT NULL ," + // 34: bolOne
                "\"BOL_TWO\" INTEGER NOT NULL ," + // 35: bolTwo
                "\"BOL_THREE\" INTEGER NOT NULL ," + // 36: bolThree
                "\"BOL_FOUR\" INTEGER NOT NULL ," + // 37: bolFour
                "\"BOL_FIVE\" INTEGER NOT NULL ," + // 38: bolFive
                "\"BOL_SIX\" INTEGER NOT NULL ," + // 39: bolSix
                "\"BOL_SEVEN\" INTEGER NOT NULL ," + // 40: bolSeven
                "\"BOL_EIGHT\" INTEGER NOT NULL ," + // 41: bolEight
                "\"BOL_NINE\" INTEGER NOT NULL ," + // 42: bolNine
                "\"BOL_TEN\" INTEGER NOT NULL );"); // 43: bolTen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds: DROP TABLE IF EXISTS "HELP_MESSAGE_L". With false,
        // dropping a missing table makes SQLite report an error. All rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELP_MESSAGE_L\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter n carries the property with
     * ordinal n - 1, for example bind 5 is titleOne (ordinal 4). This must list the columns in the
     * same order as the SQL the base class prepares and the CREATE TABLE text.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HelpMessageL entity) {
        // The statement may be reused for several entities. Nullable fields are skipped when null,
        // so clearing first makes those parameters NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound and therefore NULL. On insert SQLite then picks the
        // key, and updateKeyAfterInsert copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
 
        // A null time leaves parameter 3 as NULL, which the nullable TIME column accepts.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
        stmt.bindLong(4, entity.getSubNumber());
 
        // Each of the ten titles follows the same pattern: bound only when non-null, otherwise
        // left as the NULL set by clearBindings.
        String titleOne = entity.getTitleOne();
        if (titleOne != null) {
            stmt.bindString(5, titleOne);
        }
 
        String titleTwo = entity.getTitleTwo();
        if (titleTwo != null) {
            stmt.bindString(6, titleTwo);
        }
 
        String titleThree = entity.getTitleThree();
        if (titleThree != null) {
            stmt.bindString(7, titleThree);
        }
 
        String titleFour = entity.getTitleFour();
        if (titleFour != null) {
            stmt.bindString(8, titleFour);
        }
 
        String titleFive = entity.getTitleFive();
        if (titleFive != null) {
            stmt.bindString(9, titleFive);
        }
 
        String titleSix = entity.getTitleSix();
        if (titleSix != null) {
            stmt.bindString(10, titleSix);
        }
 
        String titleSeven = entity.getTitleSeven();
        if (titleSeven != null) {
            stmt.bindString(11, titleSeven);
        }
 
        String titleEight = entity.getTitleEight();
        if (titleEight != null) {
            stmt.bindString(12, titleEight);
        }
 
        String titleNine = entity.getTitleNine();
        if (titleNine != null) {
            stmt.bindString(13, titleNine);
        }
 
        String titleTen = entity.getTitleTen();
        if (titleTen != null) {
            stmt.bindString(14, titleTen);
        }
        // The int counts widen to long for bindLong. Being primitive they are always bound, which
        // matches the NOT NULL columns.
        stmt.bindLong(15, entity.getCountOne());
        stmt.bindLong(16, entity.getCountTwo());
        stmt.bindLong(17, entity.getCountThree());
        stmt.bindLong(18, entity.getCountFour());
        stmt.bindLong(19, entity.getCountFive());
        stmt.bindLong(20, entity.getCountSix());
        stmt.bindLong(21, entity.getCountSeven());
        stmt.bindLong(22, entity.getCountEight());
        stmt.bindLong(23, entity.getCountNine());
        stmt.bindLong(24, entity.getCountTen());
        // Each float widens to double for bindDouble. The REAL column stores it, and readEntity
        // narrows it back with getFloat.
        stmt.bindDouble(25, entity.getFloOne());
        stmt.bindDouble(26, entity.getFloTwo());
        stmt.bindDouble(27, entity.getFloThree());
        stmt.bindDouble(28, entity.getFloFour());
        stmt.bindDouble(29, entity.getFloFive());
        stmt.bindDouble(30, entity.getFloSix());
        stmt.bindDouble(31, entity.getFloSeven());
        stmt.bindDouble(32, entity.getFloEight());
        stmt.bindDouble(33, entity.getFloNine());
        stmt.bindDouble(34, entity.getFloTen());
        // Booleans become 1L or 0L because SQLite has no boolean type. readEntity treats any
        // nonzero value as true.
        stmt.bindLong(35, entity.getBolOne() ? 1L: 0L);
        stmt.bindLong(36, entity.getBolTwo() ? 1L: 0L);
        stmt.bindLong(37, entity.getBolThree() ? 1L: 0L);
        stmt.bindLong(38, entity.getBolFour() ? 1L: 0L);
        stmt.bindLong(39, entity.getBolFive() ? 1L: 0L);
        stmt.bindLong(40, entity.getBolSix() ? 1L: 0L);
        stmt.bindLong(41, entity.getBolSeven() ? 1L: 0L);
        stmt.bindLong(42, entity.getBolEight() ? 1L: 0L);
        stmt.bindLong(43, entity.getBolNine() ? 1L: 0L);
        stmt.bindLong(44, entity.getBolTen() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement type
     * that the base class may use directly. The two must stay identical in indexes and null
     * handling, or rows would differ depending on which path writes them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HelpMessageL entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must bind as
        // NULL, not as leftovers from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
        stmt.bindLong(4, entity.getSubNumber());
 
        String titleOne = entity.getTitleOne();
        if (titleOne != null) {
            stmt.bindString(5, titleOne);
        }
 
        String titleTwo = entity.getTitleTwo();
        if (titleTwo != null) {
            stmt.bindString(6, titleTwo);
        }
 
        String titleThree = entity.getTitleThree();
        if (titleThree != null) {
            stmt.bindString(7, titleThree);
        }
 
        String titleFour = entity.getTitleFour();
        if (titleFour != null) {
            stmt.bindString(8, titleFour);
        }
 
        String titleFive = entity.getTitleFive();
        if (titleFive != null) {
            stmt.bindString(9, titleFive);
        }
 
        String titleSix = entity.getTitleSix();
        if (titleSix != null) {
            stmt.bindString(10, titleSix);
        }
 
        String titleSeven = entity.getTitleSeven();
        if (titleSeven != null) {
            stmt.bindString(11, titleSeven);
        }
 
        String titleEight = entity.getTitleEight();
        if (titleEight != null) {
            stmt.bindString(12, titleEight);
        }
 
        String titleNine = entity.getTitleNine();
        if (titleNine != null) {
            stmt.bindString(13, titleNine);
        }
 
        String titleTen = entity.getTitleTen();
        if (titleTen != null) {
            stmt.bindString(14, titleTen);
        }
        stmt.bindLong(15, entity.getCountOne());
        stmt.bindLong(16, entity.getCountTwo());
        stmt.bindLong(17, entity.getCountThree());
        stmt.bindLong(18, entity.getCountFour());
        stmt.bindLong(19, entity.getCountFive());
        stmt.bindLong(20, entity.getCountSix());
        stmt.bindLong(21, entity.getCountSeven());
        stmt.bindLong(22, entity.getCountEight());
        stmt.bindLong(23, entity.getCountNine());
        stmt.bindLong(24, entity.getCountTen());
        stmt.bindDouble(25, entity.getFloOne());
        stmt.bindDouble(26, entity.getFloTwo());
        stmt.bindDouble(27, entity.getFloThree());
        stmt.bindDouble(28, entity.getFloFour());
        stmt.bindDouble(29, entity.getFloFive());
        stmt.bindDouble(30, entity.getFloSix());
        stmt.bindDouble(31, entity.getFloSeven());
        stmt.bindDouble(32, entity.getFloEight());
        stmt.bindDouble(33, entity.getFloNine());
        stmt.bindDouble(34, entity.getFloTen());
        stmt.bindLong(35, entity.getBolOne() ? 1L: 0L);
        stmt.bindLong(36, entity.getBolTwo() ? 1L: 0L);
        stmt.bindLong(37, entity.getBolThree() ? 1L: 0L);
        stmt.bindLong(38, entity.getBolFour() ? 1L: 0L);
        stmt.bindLong(39, entity.getBolFive() ? 1L: 0L);
        stmt.bindLong(40, entity.getBolSix() ? 1L: 0L);
        stmt.bindLong(41, entity.getBolSeven() ? 1L: 0L);
        stmt.bindLong(42, entity.getBolEight() ? 1L: 0L);
        stmt.bindLong(43, entity.getBolNine() ? 1L: 0L);
        stmt.bindLong(44, entity.getBolTen() ? 1L: 0L);
    }

    /**
     * Reads only the key column at offset + 0 and returns null when it is SQL NULL. It looks at
     * nothing past the id column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HelpMessageL readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 44 columns starting at offset. The offset lets this
        // entity's columns sit after other columns in a wider cursor: with offset 5, id is column
        // 5 and titleOne is column 9. The arguments must follow the constructor's parameter order,
        // which is the same order as the columns.
        HelpMessageL entity = new HelpMessageL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
            cursor.getInt(offset + 3), // subNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // titleOne
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleTwo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // titleThree
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // titleFour
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // titleFive
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // titleSix
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // titleSeven
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // titleEight
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // titleNine
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // titleTen
            cursor.getInt(offset + 14), // countOne
            cursor.getInt(offset + 15), // countTwo
            cursor.getInt(offset + 16), // countThree
            cursor.getInt(offset + 17), // countFour
            cursor.getInt(offset + 18), // countFive
            cursor.getInt(offset + 19), // countSix
            cursor.getInt(offset + 20), // countSeven
            cursor.getInt(offset + 21), // countEight
            cursor.getInt(offset + 22), // countNine
            cursor.getInt(offset + 23), // countTen
            cursor.getFloat(offset + 24), // floOne
            cursor.getFloat(offset + 25), // floTwo
            cursor.getFloat(offset + 26), // floThree
            cursor.getFloat(offset + 27), // floFour
            cursor.getFloat(offset + 28), // floFive
            cursor.getFloat(offset + 29), // floSix
            cursor.getFloat(offset + 30), // floSeven
            cursor.getFloat(offset + 31), // floEight
            cursor.getFloat(offset + 32), // floNine
            cursor.getFloat(offset + 33), // floTen
            cursor.getShort(offset + 34) != 0, // bolOne
            cursor.getShort(offset + 35) != 0, // bolTwo
            cursor.getShort(offset + 36) != 0, // bolThree
            cursor.getShort(offset + 37) != 0, // bolFour
            cursor.getShort(offset + 38) != 0, // bolFive
            cursor.getShort(offset + 39) != 0, // bolSix
            cursor.getShort(offset + 40) != 0, // bolSeven
            cursor.getShort(offset + 41) != 0, // bolEight
            cursor.getShort(offset + 42) != 0, // bolNine
            cursor.getShort(offset + 43) != 0 // bolTen
        );
        // The entity is returned as-is; setting its DAO session or adding it to an identity scope,
        // if any, is left to the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HelpMessageL entity, int offset) {
        // Overwrites every field of an existing entity with the row at offset, using the same
        // column mapping as the constructor-based readEntity. This includes the id, so afterwards
        // the object reflects that row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        // NULL in TIME gives a null Long, not 0, so callers can tell a missing time from a zero
        // time.
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSubNumber(cursor.getInt(offset + 3));
        entity.setTitleOne(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleTwo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitleThree(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitleFour(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitleFive(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitleSix(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitleSeven(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitleEight(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitleNine(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitleTen(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Counts are read with getInt without a null check, which relies on the NOT NULL
        // constraint in the schema.
        entity.setCountOne(cursor.getInt(offset + 14));
        entity.setCountTwo(cursor.getInt(offset + 15));
        entity.setCountThree(cursor.getInt(offset + 16));
        entity.setCountFour(cursor.getInt(offset + 17));
        entity.setCountFive(cursor.getInt(offset + 18));
        entity.setCountSix(cursor.getInt(offset + 19));
        entity.setCountSeven(cursor.getInt(offset + 20));
        entity.setCountEight(cursor.getInt(offset + 21));
        entity.setCountNine(cursor.getInt(offset + 22));
        entity.setCountTen(cursor.getInt(offset + 23));
        // Float columns are read with getFloat, narrowing the REAL value; a value bound from a
        // float round-trips unchanged.
        entity.setFloOne(cursor.getFloat(offset + 24));
        entity.setFloTwo(cursor.getFloat(offset + 25));
        entity.setFloThree(cursor.getFloat(offset + 26));
        entity.setFloFour(cursor.getFloat(offset + 27));
        entity.setFloFive(cursor.getFloat(offset + 28));
        entity.setFloSix(cursor.getFloat(offset + 29));
        entity.setFloSeven(cursor.getFloat(offset + 30));
        entity.setFloEight(cursor.getFloat(offset + 31));
        entity.setFloNine(cursor.getFloat(offset + 32));
        entity.setFloTen(cursor.getFloat(offset + 33));
        // Each boolean is true for any nonzero stored value, so a 2 written by other SQL reads as
        // true, and only 0 reads as false.
        entity.setBolOne(cursor.getShort(offset + 34) != 0);
        entity.setBolTwo(cursor.getShort(offset + 35) != 0);
        entity.setBolThree(cursor.getShort(offset + 36) != 0);
        entity.setBolFour(cursor.getShort(offset + 37) != 0);
        entity.setBolFive(cursor.getShort(offset + 38) != 0);
        entity.setBolSix(cursor.getShort(offset + 39) != 0);
        entity.setBolSeven(cursor.getShort(offset + 40) != 0);
        entity.setBolEight(cursor.getShort(offset + 41) != 0);
        entity.setBolNine(cursor.getShort(offset + 42) != 0);
        entity.setBolTen(cursor.getShort(offset + 43) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HelpMessageL entity, long rowId) {
        // SQLite gives back the new rowid after the insert. Because "_id" is INTEGER PRIMARY KEY
        // it is the same value as the row's key, and storing it here lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HelpMessageL entity) {
        // Null-safe: returns null for a null entity, and also for an entity whose id was never
        // assigned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HelpMessageL entity) {
        // Calls getId directly, so the entity must not be null. It reports false for a new entity
        // before insert and true once it has been inserted or loaded with an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: HelpMessageL has setters for every column, so the base class may update an
        // existing object in place, as the three-argument readEntity does.
        return true;
    }
    
}
