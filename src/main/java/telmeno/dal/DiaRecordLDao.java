/*
 * Maps DiaRecordL to the SQLite table DIA_RECORD_L for greenDAO. Properties gives each column's
 * ordinal, Java type and column name. bindValues writes an entity into statement slots 1 to 15,
 * and the readEntity methods read cursor columns offset+0 to offset+14. The ordinal order must
 * agree across Properties, createTable, both bindValues and both readEntity methods. Each list
 * field goes through its own StringConverter: to a string when writing and back to a list when
 * reading. After an insert, the generated row id is written back into the entity.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, taken from the entity's id field.
 */
public class DiaRecordLDao extends AbstractDao<DiaRecordL, Long> {

    public static final String TABLENAME = "DIA_RECORD_L";


    /**
     * Each list field is declared here as String.class because its column holds the converted
     * string. These constants also serve as query conditions, as in DiaRecordTool's Time.eq.
     */
    public static class Properties {
        /**
         * The only primary-key property; it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property SaveTime = new Property(3, Long.class, "saveTime", false, "SAVE_TIME");
        public final static Property MakerSave = new Property(4, String.class, "makerSave", false, "MAKER_SAVE");
        public final static Property CodeOne = new Property(5, String.class, "codeOne", false, "CODE_ONE");
        public final static Property DetailOne = new Property(6, String.class, "detailOne", false, "DETAIL_ONE");
        public final static Property CodeTwo = new Property(7, String.class, "codeTwo", false, "CODE_TWO");
        public final static Property DetailTwo = new Property(8, String.class, "detailTwo", false, "DETAIL_TWO");
        public final static Property CodeThree = new Property(9, String.class, "codeThree", false, "CODE_THREE");
        public final static Property DetailThree = new Property(10, String.class, "detailThree", false, "DETAIL_THREE");
        public final static Property BackgroundOne = new Property(11, String.class, "backgroundOne", false, "BACKGROUND_ONE");
        public final static Property BackgrounTwo = new Property(12, String.class, "backgrounTwo", false, "BACKGROUN_TWO");
        public final static Property BackgrounThree = new Property(13, String.class, "backgrounThree", false, "BACKGROUN_THREE");
        public final static Property EcuId = new Property(14, String.class, "ecuId", false, "ECU_ID");
    }

    /**
     * One converter instance per list field, each used in both directions for that field only.
     */
    private final StringConverter codeOneConverter = new StringConverter();
    private final StringConverter detailOneConverter = new StringConverter();
    private final StringConverter codeTwoConverter = new StringConverter();
    private final StringConverter detailTwoConverter = new StringConverter();
    private final StringConverter codeThreeConverter = new StringConverter();
    private final StringConverter detailThreeConverter = new StringConverter();
    private final StringConverter backgroundOneConverter = new StringConverter();
    private final StringConverter backgrounTwoConverter = new StringConverter();
    private final StringConverter backgrounThreeConverter = new StringConverter();


    public DiaRecordLDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form hands the session to AbstractDao along with the config.
     */
    public DiaRecordLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // \"DIA_RECORD_L\"", so repeating it is harmless. With false it fails if the table exists.
        // An INTEGER PRIMARY KEY column in SQLite takes a generated value when inserted as NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIA_RECORD_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VEHICLE_NUM\" INTEGER," + // 2: vehicleNum
                "\"SAVE_TIME\" INTEGER," + // 3: saveTime
                "\"MAKER_SAVE\" TEXT," + // 4: makerSave
                "\"CODE_ONE\" TEXT," + // 5: codeOne
                "\"DETAIL_ONE\" TEXT," + // 6: detailOne
                "\"CODE_TWO\" TEXT," + // 7: codeTwo
                "\"DETAIL_TWO\" TEXT," + // 8: detailTwo
                "\"CODE_THREE\" TEXT," + // 9: codeThree
                "\"DETAIL_THREE\" TEXT," + // 10: detailThree
                "\"BACKGROUND_ONE\" TEXT," + // 11: backgroundOne
                "\"BACKGROUN_TWO\" TEXT," + // 12: backgrounTwo
                "\"BACKGROUN_THREE\" TEXT," + // 13: backgrounThree
                "\"ECU_ID\" TEXT);"); // 14: ecuId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "DIA_RECORD_L", which fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIA_RECORD_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiaRecordL entity) {
        // Statements are reused between entities, and null fields skip their slot below. Without
        // clearing, a skipped slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind slots start at 1, so each slot is the property ordinal plus one; for example,
            // ecuId with ordinal 14 binds to slot 15.
            stmt.bindLong(1, id);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }

        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(3, vehicleNum);
        }

        Long saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(4, saveTime);
        }

        String makerSave = entity.getMakerSave();
        if (makerSave != null) {
            stmt.bindString(5, makerSave);
        }

        List<String> codeOne = entity.getCodeOne();
        if (codeOne != null) {
            // The list becomes one string before binding. A null list leaves the slot unbound, so
            // the column is NULL.
            stmt.bindString(6, codeOneConverter.convertToDatabaseValue(codeOne));
        }

        List<String> detailOne = entity.getDetailOne();
        if (detailOne != null) {
            stmt.bindString(7, detailOneConverter.convertToDatabaseValue(detailOne));
        }

        List<String> codeTwo = entity.getCodeTwo();
        if (codeTwo != null) {
            stmt.bindString(8, codeTwoConverter.convertToDatabaseValue(codeTwo));
        }

        List<String> detailTwo = entity.getDetailTwo();
        if (detailTwo != null) {
            stmt.bindString(9, detailTwoConverter.convertToDatabaseValue(detailTwo));
        }

        List<String> codeThree = entity.getCodeThree();
        if (codeThree != null) {
            stmt.bindString(10, codeThreeConverter.convertToDatabaseValue(codeThree));
        }

        List<String> detailThree = entity.getDetailThree();
        if (detailThree != null) {
            stmt.bindString(11, detailThreeConverter.convertToDatabaseValue(detailThree));
        }

        List<String> backgroundOne = entity.getBackgroundOne();
        if (backgroundOne != null) {
            stmt.bindString(12, backgroundOneConverter.convertToDatabaseValue(backgroundOne));
        }

        List<String> backgrounTwo = entity.getBackgrounTwo();
        if (backgrounTwo != null) {
            stmt.bindString(13, backgrounTwoConverter.convertToDatabaseValue(backgrounTwo));
        }

        List<String> backgrounThree = entity.getBackgrounThree();
        if (backgrounThree != null) {
            stmt.bindString(14, backgrounThreeConverter.convertToDatabaseValue(backgrounThree));
        }

        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(15, ecuId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement. Any column
     * change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiaRecordL entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }

        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(3, vehicleNum);
        }

        Long saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(4, saveTime);
        }

        String makerSave = entity.getMakerSave();
        if (makerSave != null) {
            stmt.bindString(5, makerSave);
        }

        List<String> codeOne = entity.getCodeOne();
        if (codeOne != null) {
            stmt.bindString(6, codeOneConverter.convertToDatabaseValue(codeOne));
        }

        List<String> detailOne = entity.getDetailOne();
        if (detailOne != null) {
            stmt.bindString(7, detailOneConverter.convertToDatabaseValue(detailOne));
        }

        List<String> codeTwo = entity.getCodeTwo();
        if (codeTwo != null) {
            stmt.bindString(8, codeTwoConverter.convertToDatabaseValue(codeTwo));
        }

        List<String> detailTwo = entity.getDetailTwo();
        if (detailTwo != null) {
            stmt.bindString(9, detailTwoConverter.convertToDatabaseValue(detailTwo));
        }

        List<String> codeThree = entity.getCodeThree();
        if (codeThree != null) {
            stmt.bindString(10, codeThreeConverter.convertToDatabaseValue(codeThree));
        }

        List<String> detailThree = entity.getDetailThree();
        if (detailThree != null) {
            stmt.bindString(11, detailThreeConverter.convertToDatabaseValue(detailThree));
        }

        List<String> backgroundOne = entity.getBackgroundOne();
        if (backgroundOne != null) {
            stmt.bindString(12, backgroundOneConverter.convertToDatabaseValue(backgroundOne));
        }

        List<String> backgrounTwo = entity.getBackgrounTwo();
        if (backgrounTwo != null) {
            stmt.bindString(13, backgrounTwoConverter.convertToDatabaseValue(backgrounTwo));
        }

        List<String> backgrounThree = entity.getBackgrounThree();
        if (backgrounThree != null) {
            stmt.bindString(14, backgrounThreeConverter.convertToDatabaseValue(backgrounThree));
        }

        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(15, ecuId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset+0; a NULL column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiaRecordL readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a row. With offset 3, id is read
        // from column 3 and ecuId from column 17.
        DiaRecordL entity = new DiaRecordL( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // saveTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // makerSave
                cursor.isNull(offset + 5) ? null : codeOneConverter.convertToEntityProperty(cursor.getString(offset + 5)), // codeOne
                cursor.isNull(offset + 6) ? null : detailOneConverter.convertToEntityProperty(cursor.getString(offset + 6)), // detailOne
                cursor.isNull(offset + 7) ? null : codeTwoConverter.convertToEntityProperty(cursor.getString(offset + 7)), // codeTwo
                cursor.isNull(offset + 8) ? null : detailTwoConverter.convertToEntityProperty(cursor.getString(offset + 8)), // detailTwo
                cursor.isNull(offset + 9) ? null : codeThreeConverter.convertToEntityProperty(cursor.getString(offset + 9)), // codeThree
                cursor.isNull(offset + 10) ? null : detailThreeConverter.convertToEntityProperty(cursor.getString(offset + 10)), // detailThree
                cursor.isNull(offset + 11) ? null : backgroundOneConverter.convertToEntityProperty(cursor.getString(offset + 11)), // backgroundOne
                cursor.isNull(offset + 12) ? null : backgrounTwoConverter.convertToEntityProperty(cursor.getString(offset + 12)), // backgrounTwo
                cursor.isNull(offset + 13) ? null : backgrounThreeConverter.convertToEntityProperty(cursor.getString(offset + 13)), // backgrounThree
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // ecuId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiaRecordL entity, int offset) {
        // Fills an existing entity instead of creating one. Every field is overwritten, including
        // set to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSaveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMakerSave(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCodeOne(cursor.isNull(offset + 5) ? null : codeOneConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setDetailOne(cursor.isNull(offset + 6) ? null : detailOneConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setCodeTwo(cursor.isNull(offset + 7) ? null : codeTwoConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setDetailTwo(cursor.isNull(offset + 8) ? null : detailTwoConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setCodeThree(cursor.isNull(offset + 9) ? null : codeThreeConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setDetailThree(cursor.isNull(offset + 10) ? null : detailThreeConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setBackgroundOne(cursor.isNull(offset + 11) ? null : backgroundOneConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setBackgrounTwo(cursor.isNull(offset + 12) ? null : backgrounTwoConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setBackgrounThree(cursor.isNull(offset + 13) ? null : backgrounThreeConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setEcuId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(DiaRecordL entity, long rowId) {
        // Stores the row id SQLite assigned in the entity and returns it as the key. An entity
        // inserted with a null id and given row 7 ends with getId() == 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiaRecordL entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }

    }

    @Override
    public boolean hasKey(DiaRecordL entity) {
        // An entity whose id is null counts as having no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on these entities, which DiaRecordTool.upData relies on.
        return true;
    }

}
