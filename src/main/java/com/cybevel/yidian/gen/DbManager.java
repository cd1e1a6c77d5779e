/*
 * Opens "yidian.db" once per process through DaoMaster.OpenHelper and keeps one DaoSession for as
 * long as the process lives. The getters delegate to that session, so every caller shares the same
 * DAOs and the same identity cache.
 */
package com.cybevel.yidian.gen;

import com.cybevel.cloudinstitute.base.BaseApplication;

/**
 * The app's local database ("yidian.db"), opened on first use.
 */
public class DbManager {

    private static DbManager instance;

    private final DaoSession session;

    private DbManager() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(BaseApplication.getAppContext(), "yidian.db");
        // getWritableDb creates or upgrades the tables when the file is first opened, so the first
        // getInstance call does disk work.
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized makes concurrent first calls build only one manager and one database
     * connection.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public MyLocalDataDao getMyLocalDataDao() {
        return session.getMyLocalDataDao();
    }

    public ContinueTypeBeanDao getContinueTypeBeanDao() {
        return session.getContinueTypeBeanDao();
    }

    public AudioBeanDao getAudioBeanDao() {
        return session.getAudioBeanDao();
    }

    public AudioProgressBeanDao getAudioProgressBeanDao() {
        return session.getAudioProgressBeanDao();
    }
}
