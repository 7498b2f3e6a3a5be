/*
 * Maps UserStatusInfo objects to rows of one SQLite table and back for greenDAO's AbstractDao.
 * Column position is the shared contract across the class: the Properties ordinal, the column
 * order in createTable, the 1-based bind index in bindValues and the 0-based cursor offset in
 * readEntity all describe the same sequence. The ordinal and the cursor offset are equal, and the
 * bind index is the ordinal plus one. The id is the only key, and it is null until the insert
 * fills it in through updateKeyAfterInsert.
 */
package com.belnetec.storage.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of UserStatusInfo to table USER_STATUS_INFO, keyed by a nullable Long id.
 */
public class UserStatusInfoDao extends AbstractDao<UserStatusInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_STATUS_INFO";

    /**
     * Properties of entity UserStatusInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as the cursor offset in readEntity. The
         * true flag marks the primary key, which is stored in the _id column rather than one named
         * after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property By_cycle = new Property(3, int.class, "by_cycle", false, "BY_CYCLE");
        public final static Property By_day = new Property(4, int.class, "by_day", false, "BY_DAY");
        public final static Property By_pre_time = new Property(5, long.class, "by_pre_time", false, "BY_PRE_TIME");
        public final static Property By_preparation = new Property(6, long.class, "by_preparation", false, "BY_PREPARATION");
        public final static Property Progress = new Property(7, String.class, "progress", false, "PROGRESS");
        public final static Property Sg_hospital = new Property(8, String.class, "sg_hospital", false, "SG_HOSPITAL");
        public final static Property Sg_index = new Property(9, int.class, "sg_index", false, "SG_INDEX");
        public final static Property Sg_research = new Property(10, String.class, "sg_research", false, "SG_RESEARCH");
    }


    public UserStatusInfoDao(DaoConfig config) {
        super(config);
    }

    public UserStatusInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists is not an error, so it can be
        // called on every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int and long fields get NOT NULL because Java primitives cannot hold null. The id
        // and the String fields stay nullable. AUTOINCREMENT lets SQLite pick the id when the
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_STATUS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"BY_CYCLE\" INTEGER NOT NULL ," + // 3: by_cycle
                "\"BY_DAY\" INTEGER NOT NULL ," + // 4: by_day
                "\"BY_PRE_TIME\" INTEGER NOT NULL ," + // 5: by_pre_time
                "\"BY_PREPARATION\" INTEGER NOT NULL ," + // 6: by_preparation
                "\"PROGRESS\" TEXT," + // 7: progress
                "\"SG_HOSPITAL\" TEXT," + // 8: sg_hospital
                "\"SG_INDEX\" INTEGER NOT NULL ," + // 9: sg_index
                "\"SG_RESEARCH\" TEXT);"); // 10: sg_research
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_STATUS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserStatusInfo entity) {
        // greenDAO can reuse a prepared statement for many entities. Without this clear, a null
        // field that is skipped below would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        // Bind indexes are 1-based, one more than the Properties ordinal. For example, type has
        // ordinal 2, so it binds at index 3.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getBy_cycle());
        stmt.bindLong(5, entity.getBy_day());
        stmt.bindLong(6, entity.getBy_pre_time());
        stmt.bindLong(7, entity.getBy_preparation());
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(8, progress);
        }
 
        String sg_hospital = entity.getSg_hospital();
        if (sg_hospital != null) {
            stmt.bindString(9, sg_hospital);
        }
        stmt.bindLong(10, entity.getSg_index());
 
        String sg_research = entity.getSg_research();
        if (sg_research != null) {
            stmt.bindString(11, sg_research);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserStatusInfo entity) {
        // Same binding as the DatabaseStatement overload, for the case where greenDAO hands over a
        // plain Android SQLiteStatement. The two methods must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getBy_cycle());
        stmt.bindLong(5, entity.getBy_day());
        stmt.bindLong(6, entity.getBy_pre_time());
        stmt.bindLong(7, entity.getBy_preparation());
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(8, progress);
        }
 
        String sg_hospital = entity.getSg_hospital();
        if (sg_hospital != null) {
            stmt.bindString(9, sg_hospital);
        }
        stmt.bindLong(10, entity.getSg_index());
 
        String sg_research = entity.getSg_research();
        if (sg_research != null) {
            stmt.bindString(11, sg_research);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset 0. A NULL _id is returned as null rather than as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserStatusInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null. getInt and getLong
        // are used directly on the NOT NULL columns.
        UserStatusInfo entity = new UserStatusInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // by_cycle
            cursor.getInt(offset + 4), // by_day
            cursor.getLong(offset + 5), // by_pre_time
            cursor.getLong(offset + 6), // by_preparation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // progress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sg_hospital
            cursor.getInt(offset + 9), // sg_index
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // sg_research
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserStatusInfo entity, int offset) {
        // Overwrites every field of an existing object in place with the same offsets as the
        // constructor form, so callers holding that object see the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setBy_cycle(cursor.getInt(offset + 3));
        entity.setBy_day(cursor.getInt(offset + 4));
        entity.setBy_pre_time(cursor.getLong(offset + 5));
        entity.setBy_preparation(cursor.getLong(offset + 6));
        entity.setProgress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSg_hospital(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSg_index(cursor.getInt(offset + 9));
        entity.setSg_research(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserStatusInfo entity, long rowId) {
        // Writes the new SQLite row id into the entity, so that later update or delete calls on
        // the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserStatusInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserStatusInfo entity) {
        // An entity with a null id counts as not yet stored. Unlike getKey, this reads the id
        // without checking the entity for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh on this entity type.
        return true;
    }
    
}
