/*
 * Stores an integer continue type for each test paper and user, in a table with no key column.
 * Rows are written through bindValues and read back with readEntity. Every key method returns null
 * or false, so beans are never addressed by key; they are found with queries on Properties and
 * replaced through the table's unique constraint. The null-safe string helpers it uses come from
 * MyLocalDataDao.
 */
package com.cybevel.yidian.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevel.cloudinstitute.data.ContinueTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "CONTINUE_TYPE_BEAN": how a user's unfinished paper continues, one row
 * per paper and user (saving again replaces it).
 */
public class ContinueTypeBeanDao extends AbstractDao<ContinueTypeBean, Void> {

    public static final String TABLENAME = "CONTINUE_TYPE_BEAN";

    public static class Properties {
        /**
         * Column order here must match the CREATE TABLE statement and the offsets in readEntity:
         * paper id at 0, type at 1, uid at 2.
         */
        public final static Property TestpaperId = new Property(0, String.class, "testpaper_id", false, "TESTPAPER_ID");
        public final static Property ContinueType = new Property(1, int.class, "continueType", false, "CONTINUE_TYPE");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
    }

    public ContinueTypeBeanDao(DaoConfig config) {
        super(config);
    }

    public ContinueTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ON CONFLICT REPLACE makes an insert with an existing (TESTPAPER_ID, UID) pair delete the
        // old row first. Saving paper "A" for user "u" with type 1 and then type 2 leaves one row
        // with type 2. SQLite treats NULLs as distinct in a UNIQUE constraint, so rows with a null
        // paper id or uid never replace each other.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTINUE_TYPE_BEAN\" (" +
                "\"TESTPAPER_ID\" TEXT," +
                "\"CONTINUE_TYPE\" INTEGER NOT NULL ," +
                "\"UID\" TEXT," +
                "UNIQUE (\"TESTPAPER_ID\",\"UID\") ON CONFLICT REPLACE);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTINUE_TYPE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContinueTypeBean entity) {
        // Both strings may be null and then bind nothing, so this reset keeps a reused statement
        // from carrying over the last bean's values.
        stmt.clearBindings();
        MyLocalDataDao.bindString(stmt, 1, entity.getTestpaper_id());
        stmt.bindLong(2, entity.getContinueType());
        MyLocalDataDao.bindString(stmt, 3, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContinueTypeBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    @Override
    public ContinueTypeBean readEntity(Cursor cursor, int offset) {
        ContinueTypeBean entity = new ContinueTypeBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContinueTypeBean entity, int offset) {
        entity.setTestpaper_id(MyLocalDataDao.readString(cursor, offset));
        entity.setContinueType(cursor.getInt(offset + 1));
        entity.setUid(MyLocalDataDao.readString(cursor, offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(ContinueTypeBean entity, long rowId) {
        // The SQLite row id is discarded because the bean has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(ContinueTypeBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ContinueTypeBean entity) {
        // Returning false makes every bean look unsaved to greenDAO's key-based logic.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
