/*
 * Maps MyLocalData objects to a table whose id SQLite assigns, alongside a question id, check
 * value, type, local answer, paper id, check time and uid. bindValues and readEntity convert
 * between beans and columns in Properties order. updateKeyAfterInsert copies the new row id into
 * the bean, so later updates and deletes can find the row. The class also holds the package-wide
 * bindString and readString helpers that the other DAOs here use for nullable text columns.
 */
package com.cybevel.yidian.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevel.cloudinstitute.data.MyLocalData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "MY_LOCAL_DATA": the answers last chosen in a paper, so that it can be
 * continued.
 */
public class MyLocalDataDao extends AbstractDao<MyLocalData, Long> {

    public static final String TABLENAME = "MY_LOCAL_DATA";

    public static class Properties {
        /**
         * Long rather than long lets a new bean carry no id until SQLite assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Question_id = new Property(1, int.class, "question_id", false, "QUESTION_ID");
        public final static Property Check = new Property(2, String.class, "check", false, "CHECK");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property LocalAnswer = new Property(4, String.class, "localAnswer", false, "LOCAL_ANSWER");
        public final static Property TestpaperId = new Property(5, String.class, "testpaper_id", false, "TESTPAPER_ID");
        public final static Property Checked_time = new Property(6, String.class, "checked_time", false, "CHECKED_TIME");
        public final static Property Uid = new Property(7, String.class, "uid", false, "UID");
    }

    public MyLocalDataDao(DaoConfig config) {
        super(config);
    }

    public MyLocalDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never reuses the id of a deleted row. CHECK is an SQL
        // keyword, so the column works only because every name is quoted.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_LOCAL_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"QUESTION_ID\" INTEGER NOT NULL ," +
                "\"CHECK\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"LOCAL_ANSWER\" TEXT," +
                "\"TESTPAPER_ID\" TEXT," +
                "\"CHECKED_TIME\" TEXT," +
                "\"UID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_LOCAL_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyLocalData entity) {
        // Because null values bind nothing, clearing is what turns a missing value into NULL
        // instead of the previous bean's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite stores NULL into the INTEGER PRIMARY KEY and
        // assigns the next id. For example, after rows 1 to 4 the insert gets 5, which
        // updateKeyAfterInsert then writes back to the bean.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getQuestion_id());
        bindString(stmt, 3, entity.getCheck());
        stmt.bindLong(4, entity.getType());
        bindString(stmt, 5, entity.getLocalAnswer());
        bindString(stmt, 6, entity.getTestpaper_id());
        bindString(stmt, 7, entity.getChecked_time());
        bindString(stmt, 8, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyLocalData entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    /**
     * For null, the parameter is left unbound, which SQLite writes as NULL as long as
     * clearBindings ran first.
     */
    static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    static String readString(Cursor cursor, int index) {
        // The isNull check makes a NULL column come back as Java null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Mirrors the nullable Long key: a NULL column gives null instead of a number from
        // getLong.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MyLocalData readEntity(Cursor cursor, int offset) {
        MyLocalData entity = new MyLocalData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyLocalData entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setQuestion_id(cursor.getInt(offset + 1));
        entity.setCheck(readString(cursor, offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setLocalAnswer(readString(cursor, offset + 4));
        entity.setTestpaper_id(readString(cursor, offset + 5));
        entity.setChecked_time(readString(cursor, offset + 6));
        entity.setUid(readString(cursor, offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyLocalData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyLocalData entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(MyLocalData entity) {
        // A bean without an id counts as new, so save() inserts it, while a bean with an id is
        // updated.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
