/*
 * Maps AudioProgressBean objects to rows of a table keyed by a caller-supplied long id, holding a
 * maximum progress, a current progress and an optional song id. greenDAO's AbstractDao drives the
 * work: inserts and updates call bindValues to fill statement parameters, queries call readEntity
 * to build beans from cursor columns, and after an insert updateKeyAfterInsert writes the row id
 * back into the bean. Each Properties ordinal must match both the CREATE TABLE column order and
 * the offsets used when reading.
 */
package com.cybevel.yidian.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevel.cloudinstitute.data.bean.AudioProgressBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "AUDIO_PROGRESS_BEAN": where the last audio stopped.
 */
public class AudioProgressBeanDao extends AbstractDao<AudioProgressBean, Long> {

    public static final String TABLENAME = "AUDIO_PROGRESS_BEAN";

    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind index. For example, SongId
         * has ordinal 3, so it binds at index 4 and is read at offset + 3.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property MaxProgress = new Property(1, int.class, "maxProgress", false, "MAX_PROGRESS");
        public final static Property Progress = new Property(2, int.class, "progress", false, "PROGRESS");
        public final static Property SongId = new Property(3, String.class, "songId", false, "SONG_ID");
    }

    public AudioProgressBeanDao(DaoConfig config) {
        super(config);
    }

    public AudioProgressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only SONG_ID may be NULL. The integer columns are NOT NULL, which matches the primitive
        // fields bound below.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_PROGRESS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"MAX_PROGRESS\" INTEGER NOT NULL ," +
                "\"PROGRESS\" INTEGER NOT NULL ," +
                "\"SONG_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_PROGRESS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioProgressBean entity) {
        // Clearing first matters because a null song id binds nothing. Without it, a reused
        // statement would keep the previous bean's song id instead of writing NULL.
        stmt.clearBindings();
        // The primitive id is always bound, so the row takes the bean's id rather than one SQLite
        // picks. Two beans with the same id collide on the primary key unless insertOrReplace is
        // used.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMaxProgress());
        stmt.bindLong(3, entity.getProgress());
        MyLocalDataDao.bindString(stmt, 4, entity.getSongId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioProgressBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so no null check is needed here, unlike in MyLocalDataDao.
        return cursor.getLong(offset);
    }

    @Override
    public AudioProgressBean readEntity(Cursor cursor, int offset) {
        AudioProgressBean entity = new AudioProgressBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioProgressBean entity, int offset) {
        entity.setId(cursor.getLong(offset));
        entity.setMaxProgress(cursor.getInt(offset + 1));
        entity.setProgress(cursor.getInt(offset + 2));
        entity.setSongId(MyLocalDataDao.readString(cursor, offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioProgressBean entity, long rowId) {
        // Stores the row id SQLite reports, which equals the id that was bound, so the bean and
        // the row agree.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioProgressBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(AudioProgressBean entity) {
        // A primitive id can't be absent, so every bean counts as keyed and save() always takes
        // the update path.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
