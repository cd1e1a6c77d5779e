/*
 * Holds the database schema. The static create and drop methods run each DAO's DDL for all four
 * tables. The constructor registers the same DAO classes so greenDAO can build a config for each.
 * newSession hands those configs to a DaoSession. OpenHelper ties the schema to the platform's
 * version check by calling the static methods on creation and upgrade.
 */
package com.cybevel.yidian.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's local database (schema version 1): its tables and their DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, the statement fails if a table already exists; with true, an
     * existing table is left untouched.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MyLocalDataDao.createTable(db, ifNotExists);
        ContinueTypeBeanDao.createTable(db, ifNotExists);
        AudioBeanDao.createTable(db, ifNotExists);
        AudioProgressBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MyLocalDataDao.dropTable(db, ifExists);
        ContinueTypeBeanDao.dropTable(db, ifExists);
        AudioBeanDao.dropTable(db, ifExists);
        AudioProgressBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Passing SCHEMA_VERSION keeps the master's version equal to the one OpenHelper opens the
        // database with.
        super(db, SCHEMA_VERSION);
        registerDaoClass(MyLocalDataDao.class);
        registerDaoClass(ContinueTypeBeanDao.class);
        registerDaoClass(AudioBeanDao.class);
        registerDaoClass(AudioProgressBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes one session return the same object for repeated loads of one key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use; a newer schema drops and recreates them (the data is a
     * cache of the server's).
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false is fine here because this runs on a database with no tables: either a
            // new file or one just emptied by onUpgrade.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS lets the drop succeed even when a table was never created, so the
            // following onCreate starts from an empty schema. Every stored row is lost on upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
