/*
 * Converts LogsL entities to and from rows of LOGS_L for greenDAO, which calls these hooks on
 * insert, update and query. bindValues fills statement parameters by column position, the
 * readEntity methods rebuild entities from a cursor at a given column offset, and
 * updateKeyAfterInsert copies the new SQLite row id back into the entity. Column order 0 to 2 must
 * match across Properties, createTable and every bind and read method.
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
 * greenDAO DAO that maps LogsL to the table LOGS_L. The key is the nullable Long id, stored in
 * "_id"; both command lists are stored as TEXT through StringConverter.
 */
public class LogsLDao extends AbstractDao<LogsL, Long> {

    public static final String TABLENAME = "LOGS_L";

    /**
     * Properties of entity LogsL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tell greenDAO this property is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SendCommand = new Property(1, String.class, "sendCommand", false, "SEND_COMMAND");
        public final static Property ReceiveCommand = new Property(2, String.class, "receiveCommand", false, "RECEIVE_COMMAND");
    }

    /**
     * Each list column has its own converter instance, used both for writing and for reading.
     */
    private final StringConverter sendCommandConverter = new StringConverter();
    private final StringConverter receiveCommandConverter = new StringConverter();

    public LogsLDao(DaoConfig config) {
        super(config);
    }
    
    public LogsLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert with no id bound gets a new
        // one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGS_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEND_COMMAND\" TEXT," + // 1: sendCommand
                "\"RECEIVE_COMMAND\" TEXT);"); // 2: receiveCommand
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGS_L\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LogsL entity) {
        // Clearing first matters because the statement is reused: a parameter left unbound, as for
        // a null field, is then NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1 while property ordinals count from 0, so id goes
            // to 1 and the two lists to 2 and 3.
            stmt.bindLong(1, id);
        }
 
        List<String> sendCommand = entity.getSendCommand();
        if (sendCommand != null) {
            stmt.bindString(2, sendCommandConverter.convertToDatabaseValue(sendCommand));
        }
 
        List<String> receiveCommand = entity.getReceiveCommand();
        if (receiveCommand != null) {
            stmt.bindString(3, receiveCommandConverter.convertToDatabaseValue(receiveCommand));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogsL entity) {
        // Same binding as the overload above, for the plain Android SQLiteStatement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<String> sendCommand = entity.getSendCommand();
        if (sendCommand != null) {
            stmt.bindString(2, sendCommandConverter.convertToDatabaseValue(sendCommand));
        }
 
        List<String> receiveCommand = entity.getReceiveCommand();
        if (receiveCommand != null) {
            stmt.bindString(3, receiveCommandConverter.convertToDatabaseValue(receiveCommand));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key column is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogsL readEntity(Cursor cursor, int offset) {
        // Arguments follow the LogsL constructor order id, sendCommand, receiveCommand; a NULL
        // column becomes a null field rather than an empty list.
        LogsL entity = new LogsL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : sendCommandConverter.convertToEntityProperty(cursor.getString(offset + 1)), // sendCommand
            cursor.isNull(offset + 2) ? null : receiveCommandConverter.convertToEntityProperty(cursor.getString(offset + 2)) // receiveCommand
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogsL entity, int offset) {
        // Refills an existing entity in place, with the same null handling as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendCommand(cursor.isNull(offset + 1) ? null : sendCommandConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setReceiveCommand(cursor.isNull(offset + 2) ? null : receiveCommandConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogsL entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so the entity keeps the key it was stored
        // under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogsL entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LogsL entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for these entities.
        return true;
    }
    
}
