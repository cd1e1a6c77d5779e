/*
 * Maps AudioBean rows of AUDIO_BEAN for greenDAO, with the Long id in column _id as the key. A
 * single column order ties together the Properties ordinals, the createTable columns, the 1-based
 * bindValues slots and the 0-based readEntity offsets, so adding or moving a column means changing
 * all four together. Nullable strings go through MyLocalDataDao.bindString and readString, while
 * primitives are bound and read directly.
 */
package com.cybevel.yidian.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevel.cloudinstitute.data.bean.AudioBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "AUDIO_BEAN": the audio play list kept between runs.
 */
public class AudioBeanDao extends AbstractDao<AudioBean, Long> {

    public static final String TABLENAME = "AUDIO_BEAN";

    /**
     * Ordinals 0 to 13 follow the table's column order; only Id, at ordinal 6 with column _id, is
     * the primary key.
     */
    public static class Properties {
        public final static Property ArticleId = new Property(0, int.class, "articleId", false, "ARTICLE_ID");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
        public final static Property AuthorImg = new Property(2, String.class, "authorImg", false, "AUTHOR_IMG");
        public final static Property DownloadCompleted = new Property(3, int.class, "downloadCompleted", false, "DOWNLOAD_COMPLETED");
        public final static Property Duration = new Property(4, String.class, "duration", false, "DURATION");
        public final static Property FilePath = new Property(5, String.class, "filePath", false, "FILE_PATH");
        public final static Property Id = new Property(6, Long.class, "id", true, "_id");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property saveTypeField = new Property(8, int.class, "saveType", false, "SAVE_TYPE");
        public final static Property Size = new Property(9, long.class, "size", false, "SIZE");
        public final static Property Url = new Property(10, String.class, "url", false, "URL");
        public final static Property Vid = new Property(11, String.class, "vid", false, "VID");
        public final static Property ViewIndex = new Property(12, int.class, "viewIndex", false, "VIEW_INDEX");
        public final static Property WebPageUrl = new Property(13, String.class, "webPageUrl", false, "WEB_PAGE_URL");
    }

    public AudioBeanDao(DaoConfig config) {
        super(config);
    }

    public AudioBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite pick the key when none is bound; NOT NULL marks the
        // columns backed by primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_BEAN\" (" +
                "\"ARTICLE_ID\" INTEGER NOT NULL ," +
                "\"AUTHOR\" TEXT," +
                "\"AUTHOR_IMG\" TEXT," +
                "\"DOWNLOAD_COMPLETED\" INTEGER NOT NULL ," +
                "\"DURATION\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"SAVE_TYPE\" INTEGER NOT NULL ," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"URL\" TEXT," +
                "\"VID\" TEXT," +
                "\"VIEW_INDEX\" INTEGER NOT NULL ," +
                "\"WEB_PAGE_URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping a missing table into a no-op instead of an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioBean entity) {
        // The statement is reused between entities; clearing first makes a skipped slot, such as a
        // null id, bind NULL rather than the previous entity's value.
        stmt.clearBindings();
        // Slot n holds Properties ordinal n - 1, e.g. ArticleId at 1 and the id at 7.
        stmt.bindLong(1, entity.getArticleId());
        MyLocalDataDao.bindString(stmt, 2, entity.getAuthor());
        MyLocalDataDao.bindString(stmt, 3, entity.getAuthorImg());
        stmt.bindLong(4, entity.getDownloadCompleted());
        MyLocalDataDao.bindString(stmt, 5, entity.getDuration());
        MyLocalDataDao.bindString(stmt, 6, entity.getFilePath());
        Long id = entity.getId();
        // A null id leaves slot 7 NULL, so SQLite assigns the key on insert; a set id is stored as
        // given.
        if (id != null) {
            stmt.bindLong(7, id);
        }
        MyLocalDataDao.bindString(stmt, 8, entity.getName());
        stmt.bindLong(9, entity.getSaveType());
        stmt.bindLong(10, entity.getSize());
        MyLocalDataDao.bindString(stmt, 11, entity.getUrl());
        MyLocalDataDao.bindString(stmt, 12, entity.getVid());
        stmt.bindLong(13, entity.getViewIndex());
        MyLocalDataDao.bindString(stmt, 14, entity.getWebPageUrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioBean entity) {
        // Wraps the raw SQLite statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 6, the _id ordinal; a NULL there gives a null key rather than
        // 0.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }

    @Override
    public AudioBean readEntity(Cursor cursor, int offset) {
        AudioBean entity = new AudioBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioBean entity, int offset) {
        // Column offset + k fills ordinal k, so a nonzero offset shifts the whole row; e.g. offset
        // 3 reads ArticleId from column 3 and the id from column 9.
        entity.setArticleId(cursor.getInt(offset));
        entity.setAuthor(MyLocalDataDao.readString(cursor, offset + 1));
        entity.setAuthorImg(MyLocalDataDao.readString(cursor, offset + 2));
        entity.setDownloadCompleted(cursor.getInt(offset + 3));
        entity.setDuration(MyLocalDataDao.readString(cursor, offset + 4));
        entity.setFilePath(MyLocalDataDao.readString(cursor, offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setName(MyLocalDataDao.readString(cursor, offset + 7));
        entity.setSaveType(cursor.getInt(offset + 8));
        entity.setSize(cursor.getLong(offset + 9));
        entity.setUrl(MyLocalDataDao.readString(cursor, offset + 10));
        entity.setVid(MyLocalDataDao.readString(cursor, offset + 11));
        entity.setViewIndex(cursor.getInt(offset + 12));
        entity.setWebPageUrl(MyLocalDataDao.readString(cursor, offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id is the _id value, so it becomes the
        // entity's key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioBean entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(AudioBean entity) {
        // An entity counts as keyed once it has an id; the entity itself must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
