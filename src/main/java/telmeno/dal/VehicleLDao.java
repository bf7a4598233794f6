/*
 * Maps VehicleL entities to and from the VEHICLE_L SQLite table for greenDAO. The same 30 columns
 * appear, in one fixed order, in five places: the Properties ordinals, the column order in
 * createTable, the 1-based parameter indexes in both bindValues overloads, and the offset
 * positions in both readEntity methods. A column that is added or moved must therefore change all
 * of them together. List-valued fields pass through the converter fields into a TEXT column on
 * write and back on read. After an insert, updateKeyAfterInsert copies the SQLite row id into the
 * entity, which later lets hasKey, getKey and update find the row.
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
 * DAO for table "VEHICLE_L".
*/
public class VehicleLDao extends AbstractDao<VehicleL, Long> {

    /**
     * Table name used for this DAO; createTable and dropTable also quote it inline in their SQL,
     * so a rename must touch those strings too.
     */
    public static final String TABLENAME = "VEHICLE_L";

    /**
     * Properties of entity VehicleL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives, in greenDAO's order, the ordinal (the column's position in a row
         * read by readEntity), the Java type, the entity field name, whether it is the primary
         * key, and the column name; Id is the only key and is stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Vin = new Property(2, String.class, "vin", false, "VIN");
        public final static Property Year = new Property(3, String.class, "year", false, "YEAR");
        public final static Property Maker = new Property(4, String.class, "maker", false, "MAKER");
        public final static Property Pattem = new Property(5, String.class, "pattem", false, "PATTEM");
        public final static Property CarType = new Property(6, String.class, "carType", false, "CAR_TYPE");
        public final static Property EngineCapacity = new Property(7, String.class, "engineCapacity", false, "ENGINE_CAPACITY");
        public final static Property FuelType = new Property(8, String.class, "fuelType", false, "FUEL_TYPE");
        public final static Property Weight = new Property(9, String.class, "weight", false, "WEIGHT");
        /**
         * A primitive boolean, so its column is NOT NULL; bindValues writes it as 1 or 0 and
         * readEntity reads any nonzero value back as true.
         */
        public final static Property Show = new Property(10, boolean.class, "show", false, "SHOW");
        /**
         * Declared as String because the column holds the converter's text, while the entity field
         * itself is a List<Integer> (see allowPidsConverter); the same holds for AllowFreeze and
         * RealtimePidValue, and for the four List<String> columns from ordinal 26 on.
         */
        public final static Property AllowPids = new Property(11, String.class, "allowPids", false, "ALLOW_PIDS");
        public final static Property AllowFreeze = new Property(12, String.class, "allowFreeze", false, "ALLOW_FREEZE");
        public final static Property FastInit = new Property(13, String.class, "fastInit", false, "FAST_INIT");
        /**
         * The int properties at ordinals 14 to 17 and 21 to 25 map to NOT NULL INTEGER columns;
         * bindValues always binds them, so a Java default of 0 is stored as 0, never as NULL.
         */
        public final static Property MakeInt = new Property(14, int.class, "makeInt", false, "MAKE_INT");
        public final static Property CarTypeInt = new Property(15, int.class, "carTypeInt", false, "CAR_TYPE_INT");
        public final static Property FuelInt = new Property(16, int.class, "fuelInt", false, "FUEL_INT");
        public final static Property UseInputMode = new Property(17, int.class, "useInputMode", false, "USE_INPUT_MODE");
        public final static Property RealtimePidValue = new Property(18, String.class, "realtimePidValue", false, "REALTIME_PID_VALUE");
        public final static Property CanKProtocol = new Property(19, String.class, "canKProtocol", false, "CAN_KPROTOCOL");
        public final static Property UserInputMaker = new Property(20, String.class, "userInputMaker", false, "USER_INPUT_MAKER");
        public final static Property ReadSupportFunctionsState = new Property(21, int.class, "readSupportFunctionsState", false, "READ_SUPPORT_FUNCTIONS_STATE");
        public final static Property OTwoSupport = new Property(22, int.class, "oTwoSupport", false, "O_TWO_SUPPORT");
        public final static Property ModeSixSupport = new Property(23, int.class, "modeSixSupport", false, "MODE_SIX_SUPPORT");
        public final static Property VehicleInformanceSupport = new Property(24, int.class, "vehicleInformanceSupport", false, "VEHICLE_INFORMANCE_SUPPORT");
        public final static Property EvapSupport = new Property(25, int.class, "evapSupport", false, "EVAP_SUPPORT");
        public final static Property CarEcuIdAndSupSys = new Property(26, String.class, "carEcuIdAndSupSys", false, "CAR_ECU_ID_AND_SUP_SYS");
        public final static Property CarSystems = new Property(27, String.class, "carSystems", false, "CAR_SYSTEMS");
        public final static Property CarLT3Systems = new Property(28, String.class, "carLT3Systems", false, "CAR_LT3_SYSTEMS");
        public final static Property AutoFeedbackSys = new Property(29, String.class, "autoFeedbackSys", false, "AUTO_FEEDBACK_SYS");
    }

    /**
     * One converter per list column: the three List<Integer> fields use IntegerConverter and the
     * four List<String> fields use StringConverter, each column with its own instance, used in
     * both directions (convertToDatabaseValue in bindValues, convertToEntityProperty in
     * readEntity).
     */
    private final IntegerConverter allowPidsConverter = new IntegerConverter();
    private final IntegerConverter allowFreezeConverter = new IntegerConverter();
    private final IntegerConverter realtimePidValueConverter = new IntegerConverter();
    private final StringConverter carEcuIdAndSupSysConverter = new StringConverter();
    private final StringConverter carSystemsConverter = new StringConverter();
    private final StringConverter carLT3SystemsConverter = new StringConverter();
    private final StringConverter autoFeedbackSysConverter = new StringConverter();

    /**
     * Session-aware form, handing the DaoSession to AbstractDao along with the config.
     */
    public VehicleLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Form without a DaoSession, built from the DaoConfig alone.
     */
    public VehicleLDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a call on a database that already has the table into a no-op instead
        // of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals noted in the trailing comments,
        // because readEntity reads by position. Columns backed by primitive fields carry NOT NULL.
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert without
        // an id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VIN\" TEXT," + // 2: vin
                "\"YEAR\" TEXT," + // 3: year
                "\"MAKER\" TEXT," + // 4: maker
                "\"PATTEM\" TEXT," + // 5: pattem
                "\"CAR_TYPE\" TEXT," + // 6: carType
                "\"ENGINE_CAPACITY\" TEXT," + // 7: engineCapacity
                "\"FUEL_TYPE\" TEXT," + // 8: fuelType
                "\"WEIGHT\" TEXT," + // 9: weight
                "\"SHOW\" INTEGER NOT NULL ," + // 10: show
                "\"ALLOW_PIDS\" TEXT," + // 11: allowPids
                "\"ALLOW_FREEZE\" TEXT," + // 12: allowFreeze
                "\"FAST_INIT\" TEXT," + // 13: fastInit
                "\"MAKE_INT\" INTEGER NOT NULL ," + // 14: makeInt
                "\"CAR_TYPE_INT\" INTEGER NOT NULL ," + // 15: carTypeInt
                "\"FUEL_INT\" INTEGER NOT NULL ," + // 16: fuelInt
                "\"USE_INPUT_MODE\" INTEGER NOT NULL ," + // 17: useInputMode
                "\"REALTIME_PID_VALUE\" TEXT," + // 18: realtimePidValue
                "\"CAN_KPROTOCOL\" TEXT," + // 19: canKProtocol
                "\"USER_INPUT_MAKER\" TEXT," + // 20: userInputMaker
                "\"READ_SUPPORT_FUNCTIONS_STATE\" INTEGER NOT NULL ," + // 21: readSupportFunctionsState
                "\"O_TWO_SUPPORT\" INTEGER NOT NULL ," + // 22: oTwoSupport
                "\"MODE_SIX_SUPPORT\" INTEGER NOT NULL ," + // 23: modeSixSupport
                "\"VEHICLE_INFORMANCE_SUPPORT\" INTEGER NOT NULL ," + // 24: vehicleInformanceSupport
                "\"EVAP_SUPPORT\" INTEGER NOT NULL ," + // 25: evapSupport
                "\"CAR_ECU_ID_AND_SUP_SYS\" TEXT," + // 26: carEcuIdAndSupSys
                "\"CAR_SYSTEMS\" TEXT," + // 27: carSystems
                "\"CAR_LT3_SYSTEMS\" TEXT," + // 28: carLT3Systems
                "\"AUTO_FEEDBACK_SYS\" TEXT);"); // 29: autoFeedbackSys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error; with
        // true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VEHICLE_L\"";
        db.execSQL(sql);
    }

    /**
     * Fills an INSERT or UPDATE statement from the entity for greenDAO. Parameter indexes are
     * 1-based, so the property with ordinal n goes to parameter n+1; for example, allowPids at
     * ordinal 11 binds at 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VehicleL entity) {
        // Drops values left from the previous entity on a reused statement; null fields are
        // skipped below, so without this they would keep the old entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, so on insert SQLite assigns the row id
        // that updateKeyAfterInsert then stores back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(3, vin);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(4, year);
        }
 
        String maker = entity.getMaker();
        if (maker != null) {
            stmt.bindString(5, maker);
        }
 
        String pattem = entity.getPattem();
        if (pattem != null) {
            stmt.bindString(6, pattem);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(7, carType);
        }
 
        String engineCapacity = entity.getEngineCapacity();
        if (engineCapacity != null) {
            stmt.bindString(8, engineCapacity);
        }
 
        String fuelType = entity.getFuelType();
        if (fuelType != null) {
            stmt.bindString(9, fuelType);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(10, weight);
        }
        // SQLite has no boolean type; true is stored as 1 and false as 0.
        stmt.bindLong(11, entity.getShow() ? 1L: 0L);
 
        // The list is turned into a single TEXT value by its converter; a null list is left
        // unbound and is read back as null.
        List<Integer> allowPids = entity.getAllowPids();
        if (allowPids != null) {
            stmt.bindString(12, allowPidsConverter.convertToDatabaseValue(allowPids));
        }
 
        List<Integer> allowFreeze = entity.getAllowFreeze();
        if (allowFreeze != null) {
            stmt.bindString(13, allowFreezeConverter.convertToDatabaseValue(allowFreeze));
        }
 
        String fastInit = entity.getFastInit();
        if (fastInit != null) {
            stmt.bindString(14, fastInit);
        }
        // Primitive ints need no null check and are widened to long for bindLong.
        stmt.bindLong(15, entity.getMakeInt());
        stmt.bindLong(16, entity.getCarTypeInt());
        stmt.bindLong(17, entity.getFuelInt());
        stmt.bindLong(18, entity.getUseInputMode());
 
        List<Integer> realtimePidValue = entity.getRealtimePidValue();
        if (realtimePidValue != null) {
            stmt.bindString(19, realtimePidValueConverter.convertToDatabaseValue(realtimePidValue));
        }
 
        String canKProtocol = entity.getCanKProtocol();
        if (canKProtocol != null) {
            stmt.bindString(20, canKProtocol);
        }
 
        String userInputMaker = entity.getUserInputMaker();
        if (userInputMaker != null) {
            stmt.bindString(21, userInputMaker);
        }
        // The five int columns at ordinals 21 to 25 are bound the same way, at parameters 22 to
        // 26.
        stmt.bindLong(22, entity.getReadSupportFunctionsState());
        stmt.bindLong(23, entity.getOTwoSupport());
        stmt.bindLong(24, entity.getModeSixSupport());
        stmt.bindLong(25, entity.getVehicleInformanceSupport());
        stmt.bindLong(26, entity.getEvapSupport());
 
        // String lists follow the same null rule as the Integer lists above, each with its own
        // converter instance.
        List<String> carEcuIdAndSupSys = entity.getCarEcuIdAndSupSys();
        if (carEcuIdAndSupSys != null) {
            stmt.bindString(27, carEcuIdAndSupSysConverter.convertToDatabaseValue(carEcuIdAndSupSys));
        }
 
        List<String> carSystems = entity.getCarSystems();
        if (carSystems != null) {
            stmt.bindString(28, carSystemsConverter.convertToDatabaseValue(carSystems));
        }
 
        List<String> carLT3Systems = entity.getCarLT3Systems();
        if (carLT3Systems != null) {
            stmt.bindString(29, carLT3SystemsConverter.convertToDatabaseValue(carLT3Systems));
        }
 
        List<String> autoFeedbackSys = entity.getAutoFeedbackSys();
        if (autoFeedbackSys != null) {
            stmt.bindString(30, autoFeedbackSysConverter.convertToDatabaseValue(autoFeedbackSys));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, here for the platform SQLiteStatement; the
     * two bodies must stay identical, or an entity would be written differently depending on which
     * statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VehicleL entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(3, vin);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(4, year);
        }
 
        String maker = entity.getMaker();
        if (maker != null) {
            stmt.bindString(5, maker);
        }
 
        String pattem = entity.getPattem();
        if (pattem != null) {
            stmt.bindString(6, pattem);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(7, carType);
        }
 
        String engineCapacity = entity.getEngineCapacity();
        if (engineCapacity != null) {
            stmt.bindString(8, engineCapacity);
        }
 
        String fuelType = entity.getFuelType();
        if (fuelType != null) {
            stmt.bindString(9, fuelType);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(10, weight);
        }
        stmt.bindLong(11, entity.getShow() ? 1L: 0L);
 
        List<Integer> allowPids = entity.getAllowPids();
        if (allowPids != null) {
            stmt.bindString(12, allowPidsConverter.convertToDatabaseValue(allowPids));
        }
 
        List<Integer> allowFreeze = entity.getAllowFreeze();
        if (allowFreeze != null) {
            stmt.bindString(13, allowFreezeConverter.convertToDatabaseValue(allowFreeze));
        }
 
        String fastInit = entity.getFastInit();
        if (fastInit != null) {
            stmt.bindString(14, fastInit);
        }
        stmt.bindLong(15, entity.getMakeInt());
        stmt.bindLong(16, entity.getCarTypeInt());
        stmt.bindLong(17, entity.getFuelInt());
        stmt.bindLong(18, entity.getUseInputMode());
 
        List<Integer> realtimePidValue = entity.getRealtimePidValue();
        if (realtimePidValue != null) {
            stmt.bindString(19, realtimePidValueConverter.convertToDatabaseValue(realtimePidValue));
        }
 
        String canKProtocol = entity.getCanKProtocol();
        if (canKProtocol != null) {
            stmt.bindString(20, canKProtocol);
        }
 
        String userInputMaker = entity.getUserInputMaker();
        if (userInputMaker != null) {
            stmt.bindString(21, userInputMaker);
        }
        stmt.bindLong(22, entity.getReadSupportFunctionsState());
        stmt.bindLong(23, entity.getOTwoSupport());
        stmt.bindLong(24, entity.getModeSixSupport());
        stmt.bindLong(25, entity.getVehicleInformanceSupport());
        stmt.bindLong(26, entity.getEvapSupport());
 
        List<String> carEcuIdAndSupSys = entity.getCarEcuIdAndSupSys();
        if (carEcuIdAndSupSys != null) {
            stmt.bindString(27, carEcuIdAndSupSysConverter.convertToDatabaseValue(carEcuIdAndSupSys));
        }
 
        List<String> carSystems = entity.getCarSystems();
        if (carSystems != null) {
            stmt.bindString(28, carSystemsConverter.convertToDatabaseValue(carSystems));
        }
 
        List<String> carLT3Systems = entity.getCarLT3Systems();
        if (carLT3Systems != null) {
            stmt.bindString(29, carLT3SystemsConverter.convertToDatabaseValue(carLT3Systems));
        }
 
        List<String> autoFeedbackSys = entity.getAutoFeedbackSys();
        if (autoFeedbackSys != null) {
            stmt.bindString(30, autoFeedbackSysConverter.convertToDatabaseValue(autoFeedbackSys));
        }
    }

    /**
     * Returning true lets greenDAO update existing rows of this table by key, which
     * VehicleTool.updata relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0 (_id), checked with isNull first so a NULL id comes back as
        // null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VehicleL readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must follow
        // the ordinals. offset is where this table's columns begin in the cursor row: with offset
        // 3, name is read from column 4 and autoFeedbackSys from column 32. Nullable columns are
        // checked with isNull so they come back as null; primitive columns are read directly.
        VehicleL entity = new VehicleL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // year
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // maker
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pattem
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // carType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // engineCapacity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fuelType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weight
            cursor.getShort(offset + 10) != 0, // show
            cursor.isNull(offset + 11) ? null : allowPidsConverter.convertToEntityProperty(cursor.getString(offset + 11)), // allowPids
            cursor.isNull(offset + 12) ? null : allowFreezeConverter.convertToEntityProperty(cursor.getString(offset + 12)), // allowFreeze
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fastInit
            cursor.getInt(offset + 14), // makeInt
            cursor.getInt(offset + 15), // carTypeInt
            cursor.getInt(offset + 16), // fuelInt
            cursor.getInt(offset + 17), // useInputMode
            cursor.isNull(offset + 18) ? null : realtimePidValueConverter.convertToEntityProperty(cursor.getString(offset + 18)), // realtimePidValue
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // canKProtocol
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userInputMaker
            cursor.getInt(offset + 21), // readSupportFunctionsState
            cursor.getInt(offset + 22), // oTwoSupport
            cursor.getInt(offset + 23), // modeSixSupport
            cursor.getInt(offset + 24), // vehicleInformanceSupport
            cursor.getInt(offset + 25), // evapSupport
            cursor.isNull(offset + 26) ? null : carEcuIdAndSupSysConverter.convertToEntityProperty(cursor.getString(offset + 26)), // carEcuIdAndSupSys
            cursor.isNull(offset + 27) ? null : carSystemsConverter.convertToEntityProperty(cursor.getString(offset + 27)), // carSystems
            cursor.isNull(offset + 28) ? null : carLT3SystemsConverter.convertToEntityProperty(cursor.getString(offset + 28)), // carLT3Systems
            cursor.isNull(offset + 29) ? null : autoFeedbackSysConverter.convertToEntityProperty(cursor.getString(offset + 29)) // autoFeedbackSys
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VehicleL entity, int offset) {
        // Refreshes an existing entity in place, using the same column reads as the constructor
        // form; every field is overwritten, and a field becomes null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYear(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMaker(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPattem(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCarType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEngineCapacity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFuelType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true, matching the 1/0 written by bindValues.
        entity.setShow(cursor.getShort(offset + 10) != 0);
        // A NULL column gives a null list without calling the converter; non-NULL text is rebuilt
        // into a List<Integer>.
        entity.setAllowPids(cursor.isNull(offset + 11) ? null : allowPidsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setAllowFreeze(cursor.isNull(offset + 12) ? null : allowFreezeConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setFastInit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMakeInt(cursor.getInt(offset + 14));
        entity.setCarTypeInt(cursor.getInt(offset + 15));
        entity.setFuelInt(cursor.getInt(offset + 16));
        entity.setUseInputMode(cursor.getInt(offset + 17));
        entity.setRealtimePidValue(cursor.isNull(offset + 18) ? null : realtimePidValueConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setCanKProtocol(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserInputMaker(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReadSupportFunctionsState(cursor.getInt(offset + 21));
        entity.setOTwoSupport(cursor.getInt(offset + 22));
        entity.setModeSixSupport(cursor.getInt(offset + 23));
        entity.setVehicleInformanceSupport(cursor.getInt(offset + 24));
        entity.setEvapSupport(cursor.getInt(offset + 25));
        entity.setCarEcuIdAndSupSys(cursor.isNull(offset + 26) ? null : carEcuIdAndSupSysConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setCarSystems(cursor.isNull(offset + 27) ? null : carSystemsConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setCarLT3Systems(cursor.isNull(offset + 28) ? null : carLT3SystemsConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        // Last column, at ordinal 29; a new column would be read at offset + 30, both here and in
        // the constructor form.
        entity.setAutoFeedbackSys(cursor.isNull(offset + 29) ? null : autoFeedbackSysConverter.convertToEntityProperty(cursor.getString(offset + 29)));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VehicleL entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VehicleL entity) {
        // True once the entity has an id, either set by the caller or filled in by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VehicleL entity, long rowId) {
        // Copies the row id that SQLite generated (or the id that was bound) into the entity, so
        // it can be updated or deleted by key afterwards; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
}
