/*
 * Maps SpecialAllCarTestL entities to the SPECIAL_ALL_CAR_TEST_L SQLite table for greenDAO's
 * AbstractDao, keyed by the Long id. Writing goes through bindValues, which puts entity fields
 * into statement slots 1 to 19. Reading goes through readEntity, which takes cursor columns
 * offset+0 to offset+18 back into fields. The column order in createTable, the slot numbers, the
 * cursor offsets and the Properties ordinals all have to match. The List fields pass through one
 * converter per field in both directions, so what is written is exactly what is later read back.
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

public class SpecialAllCarTestLDao extends AbstractDao<SpecialAllCarTestL, Long> {

    /**
     * Also used as the quoted table name in both the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "SPECIAL_ALL_CAR_TEST_L";

    public SpecialAllCarTestLDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialAllCarTestLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which makes it SQLite's row id, so an insert that
        // leaves it NULL gets a new id. The int fields are NOT NULL and every List field is stored
        // as TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VEHICLE_NUM\" INTEGER," + // 2: vehicleNum
                "\"MAKER_SAVE\" TEXT," + // 3: makerSave
                "\"SAVE_TIME\" INTEGER," + // 4: saveTime
                "\"SYSTEM_CAR_MAKER\" INTEGER NOT NULL ," + // 5: systemCarMaker
                "\"NORMAL_NUM\" INTEGER NOT NULL ," + // 6: normalNum
                "\"CODE_NUM\" INTEGER NOT NULL ," + // 7: codeNum
                "\"ROTAL_NUM\" INTEGER NOT NULL ," + // 8: rotalNum
                "\"DEVICE_OEM_TYPE\" INTEGER NOT NULL ," + // 9: deviceOemType
                "\"CAR_REPAIR\" TEXT," + // 10: carRepair
                "\"TOP_ID\" TEXT," + // 11: topId
                "\"TOP_LB\" TEXT," + // 12: topLb
                "\"TOP_SYS_NAME\" TEXT," + // 13: topSysName
                "\"TOP_VA\" TEXT," + // 14: topVa
                "\"TOP_REAL_VA\" TEXT," + // 15: topRealVa
                "\"SAVE_ID\" TEXT," + // 16: saveId
                "\"SAVE_DID\" TEXT," + // 17: saveDid
                "\"SAVE_DDE\" TEXT);"); // 18: saveDde
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Each List field has its own converter instance, and the same instance is used for both
     * binding and reading that column.
     */
    private final IntegerConverter topIdConverter = new IntegerConverter();
    private final StringConverter topLbConverter = new StringConverter();
    private final StringConverter topSysNameConverter = new StringConverter();
    private final IntegerConverter topVaConverter = new IntegerConverter();
    private final StringConverter topRealVaConverter = new StringConverter();
    private final IntegerConverter saveIdConverter = new IntegerConverter();
    private final StringConverter saveDidConverter = new StringConverter();
    private final StringConverter saveDdeConverter = new StringConverter();

    /**
     * Binds the entity to the insert or update statement. Slot n holds the column with Properties
     * ordinal n-1, so id goes to slot 1 and saveDde to slot 19.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialAllCarTestL entity) {
        // Statements are reused, so clearing first makes each skipped null field bind as SQL NULL
        // instead of keeping the value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so SQLite assigns the row id on insert.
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
 
        String makerSave = entity.getMakerSave();
        if (makerSave != null) {
            stmt.bindString(4, makerSave);
        }
 
        Long saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(5, saveTime);
        }
        // The int fields are bound unconditionally because their columns reject NULL.
        stmt.bindLong(6, entity.getSystemCarMaker());
        stmt.bindLong(7, entity.getNormalNum());
        stmt.bindLong(8, entity.getCodeNum());
        stmt.bindLong(9, entity.getRotalNum());
        stmt.bindLong(10, entity.getDeviceOemType());
 
        String carRepair = entity.getCarRepair();
        if (carRepair != null) {
            stmt.bindString(11, carRepair);
        }
 
        List<Integer> topId = entity.getTopId();
        if (topId != null) {
            // A list is stored as the string its converter produces; a null list leaves the column
            // NULL, while an empty list still goes through the converter.
            stmt.bindString(12, topIdConverter.convertToDatabaseValue(topId));
        }
 
        List<String> topLb = entity.getTopLb();
        if (topLb != null) {
            stmt.bindString(13, topLbConverter.convertToDatabaseValue(topLb));
        }
 
        List<String> topSysName = entity.getTopSysName();
        if (topSysName != null) {
            stmt.bindString(14, topSysNameConverter.convertToDatabaseValue(topSysName));
        }
 
        List<Integer> topVa = entity.getTopVa();
        if (topVa != null) {
            stmt.bindString(15, topVaConverter.convertToDatabaseValue(topVa));
        }
 
        List<String> topRealVa = entity.getTopRealVa();
        if (topRealVa != null) {
            stmt.bindString(16, topRealVaConverter.convertToDatabaseValue(topRealVa));
        }
 
        List<Integer> saveId = entity.getSaveId();
        if (saveId != null) {
            stmt.bindString(17, saveIdConverter.convertToDatabaseValue(saveId));
        }
 
        List<String> saveDid = entity.getSaveDid();
        if (saveDid != null) {
            stmt.bindString(18, saveDidConverter.convertToDatabaseValue(saveDid));
        }
 
        List<String> saveDde = entity.getSaveDde();
        if (saveDde != null) {
            stmt.bindString(19, saveDdeConverter.convertToDatabaseValue(saveDde));
        }
    }

    /**
     * Same slot mapping as the DatabaseStatement overload above, for the Android SQLiteStatement
     * type. A column added to one overload has to be added to the other in the same slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialAllCarTestL entity) {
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
 
        String makerSave = entity.getMakerSave();
        if (makerSave != null) {
            stmt.bindString(4, makerSave);
        }
 
        Long saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(5, saveTime);
        }
        stmt.bindLong(6, entity.getSystemCarMaker());
        stmt.bindLong(7, entity.getNormalNum());
        stmt.bindLong(8, entity.getCodeNum());
        stmt.bindLong(9, entity.getRotalNum());
        stmt.bindLong(10, entity.getDeviceOemType());
 
        String carRepair = entity.getCarRepair();
        if (carRepair != null) {
            stmt.bindString(11, carRepair);
        }
 
        List<Integer> topId = entity.getTopId();
        if (topId != null) {
            stmt.bindString(12, topIdConverter.convertToDatabaseValue(topId));
        }
 
        List<String> topLb = entity.getTopLb();
        if (topLb != null) {
            stmt.bindString(13, topLbConverter.convertToDatabaseValue(topLb));
        }
 
        List<String> topSysName = entity.getTopSysName();
        if (topSysName != null) {
            stmt.bindString(14, topSysNameConverter.convertToDatabaseValue(topSysName));
        }
 
        List<Integer> topVa = entity.getTopVa();
        if (topVa != null) {
            stmt.bindString(15, topVaConverter.convertToDatabaseValue(topVa));
        }
 
        List<String> topRealVa = entity.getTopRealVa();
        if (topRealVa != null) {
            stmt.bindString(16, topRealVaConverter.convertToDatabaseValue(topRealVa));
        }
 
        List<Integer> saveId = entity.getSaveId();
        if (saveId != null) {
            stmt.bindString(17, saveIdConverter.convertToDatabaseValue(saveId));
        }
 
        List<String> saveDid = entity.getSaveDid();
        if (saveDid != null) {
            stmt.bindString(18, saveDidConverter.convertToDatabaseValue(saveDid));
        }
 
        List<String> saveDde = entity.getSaveDde();
        if (saveDde != null) {
            stmt.bindString(19, saveDdeConverter.convertToDatabaseValue(saveDde));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset moves that block when the
        // entity's columns do not start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpecialAllCarTestL readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before it is read, so a NULL becomes a null
        // field instead of 0 or an empty value. For example, with offset 3 the time value is read
        // from cursor column 4.
        SpecialAllCarTestL entity = new SpecialAllCarTestL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // makerSave
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // saveTime
            cursor.getInt(offset + 5), // systemCarMaker
            cursor.getInt(offset + 6), // normalNum
            cursor.getInt(offset + 7), // codeNum
            cursor.getInt(offset + 8), // rotalNum
            cursor.getInt(offset + 9), // deviceOemType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // carRepair
            cursor.isNull(offset + 11) ? null : topIdConverter.convertToEntityProperty(cursor.getString(offset + 11)), // topId
            cursor.isNull(offset + 12) ? null : topLbConverter.convertToEntityProperty(cursor.getString(offset + 12)), // topLb
            cursor.isNull(offset + 13) ? null : topSysNameConverter.convertToEntityProperty(cursor.getString(offset + 13)), // topSysName
            cursor.isNull(offset + 14) ? null : topVaConverter.convertToEntityProperty(cursor.getString(offset + 14)), // topVa
            cursor.isNull(offset + 15) ? null : topRealVaConverter.convertToEntityProperty(cursor.getString(offset + 15)), // topRealVa
            cursor.isNull(offset + 16) ? null : saveIdConverter.convertToEntityProperty(cursor.getString(offset + 16)), // saveId
            cursor.isNull(offset + 17) ? null : saveDidConverter.convertToEntityProperty(cursor.getString(offset + 17)), // saveDid
            cursor.isNull(offset + 18) ? null : saveDdeConverter.convertToEntityProperty(cursor.getString(offset + 18)) // saveDde
        );
        // The new entity has no link to the cursor, so it stays valid after the cursor moves or
        // closes.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialAllCarTestL entity, int offset) {
        // Refills an existing instance instead of creating one, using the same column order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMakerSave(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaveTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // The int columns are read without an isNull check; they are NOT NULL, so getInt always
        // has a value to return.
        entity.setSystemCarMaker(cursor.getInt(offset + 5));
        entity.setNormalNum(cursor.getInt(offset + 6));
        entity.setCodeNum(cursor.getInt(offset + 7));
        entity.setRotalNum(cursor.getInt(offset + 8));
        entity.setDeviceOemType(cursor.getInt(offset + 9));
        entity.setCarRepair(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Stored text goes back through the same converter that produced it in bindValues, so a
        // list survives a save and reload.
        entity.setTopId(cursor.isNull(offset + 11) ? null : topIdConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTopLb(cursor.isNull(offset + 12) ? null : topLbConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTopSysName(cursor.isNull(offset + 13) ? null : topSysNameConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTopVa(cursor.isNull(offset + 14) ? null : topVaConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTopRealVa(cursor.isNull(offset + 15) ? null : topRealVaConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setSaveId(cursor.isNull(offset + 16) ? null : saveIdConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setSaveDid(cursor.isNull(offset + 17) ? null : saveDidConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setSaveDde(cursor.isNull(offset + 18) ? null : saveDdeConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialAllCarTestL entity, long rowId) {
        // Copies SQLite's row id into the entity, so after inserting an entity with a null id that
        // receives row id 7, getId returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialAllCarTestL entity) {
        // Handles a null entity by returning null instead of calling getId on it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity of this type; the greenDAO base class reads this flag.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(SpecialAllCarTestL entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * Properties of entity SpecialAllCarTestL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the cursor offsets, true marks the
         * primary key, and "_id" is the name in the table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property MakerSave = new Property(3, String.class, "makerSave", false, "MAKER_SAVE");
        public final static Property SaveTime = new Property(4, Long.class, "saveTime", false, "SAVE_TIME");
        public final static Property SystemCarMaker = new Property(5, int.class, "systemCarMaker", false, "SYSTEM_CAR_MAKER");
        public final static Property NormalNum = new Property(6, int.class, "normalNum", false, "NORMAL_NUM");
        public final static Property CodeNum = new Property(7, int.class, "codeNum", false, "CODE_NUM");
        public final static Property RotalNum = new Property(8, int.class, "rotalNum", false, "ROTAL_NUM");
        public final static Property DeviceOemType = new Property(9, int.class, "deviceOemType", false, "DEVICE_OEM_TYPE");
        public final static Property CarRepair = new Property(10, String.class, "carRepair", false, "CAR_REPAIR");
        /**
         * The list properties are typed String.class because their columns hold converted text, so
         * conditions on them compare against the stored string, not list elements.
         */
        public final static Property TopId = new Property(11, String.class, "topId", false, "TOP_ID");
        public final static Property TopLb = new Property(12, String.class, "topLb", false, "TOP_LB");
        public final static Property TopSysName = new Property(13, String.class, "topSysName", false, "TOP_SYS_NAME");
        public final static Property TopVa = new Property(14, String.class, "topVa", false, "TOP_VA");
        public final static Property TopRealVa = new Property(15, String.class, "topRealVa", false, "TOP_REAL_VA");
        public final static Property SaveId = new Property(16, String.class, "saveId", false, "SAVE_ID");
        public final static Property SaveDid = new Property(17, String.class, "saveDid", false, "SAVE_DID");
        public final static Property SaveDde = new Property(18, String.class, "saveDde", false, "SAVE_DDE");
    }

}
