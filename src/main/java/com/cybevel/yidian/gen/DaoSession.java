/*
 * Builds one DAO per table from the master's configs and registers each against its entity class,
 * so the session's generic entity methods can find the right DAO. All four DAOs share the
 * session's database and identity scope type, and the getters only hand them out.
 */
package com.cybevel.yidian.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database connection.
 */
public class DaoSession extends AbstractDaoSession {

    private final MyLocalDataDao myLocalDataDao;
    private final ContinueTypeBeanDao continueTypeBeanDao;
    private final AudioBeanDao audioBeanDao;
    private final AudioProgressBeanDao audioProgressBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO is given this session along with its own config copy.
        myLocalDataDao = new MyLocalDataDao(config(daoConfigMap, MyLocalDataDao.class, type), this);
        continueTypeBeanDao = new ContinueTypeBeanDao(config(daoConfigMap, ContinueTypeBeanDao.class, type), this);
        audioBeanDao = new AudioBeanDao(config(daoConfigMap, AudioBeanDao.class, type), this);
        audioProgressBeanDao = new AudioProgressBeanDao(config(daoConfigMap, AudioProgressBeanDao.class, type), this);
        // This entity-to-DAO mapping lets calls such as insert(entity) or load(Class, key) on the
        // session pick the DAO by the object's class.
        registerDao(com.cybevel.cloudinstitute.data.MyLocalData.class, myLocalDataDao);
        registerDao(com.cybevel.cloudinstitute.data.ContinueTypeBean.class, continueTypeBeanDao);
        registerDao(com.cybevel.cloudinstitute.data.bean.AudioBean.class, audioBeanDao);
        registerDao(com.cybevel.cloudinstitute.data.bean.AudioProgressBean.class, audioProgressBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning gives each session its own identity cache instead of one shared by every session
        // of the master. A DAO class missing from the map makes get return null and this line
        // throw, so every DAO built here must also be registered in DaoMaster.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // The type decides caching: None keeps no cache, while Session caches loaded entities by
        // key for this session's lifetime.
        config.initIdentityScope(type);
        return config;
    }

    public MyLocalDataDao getMyLocalDataDao() {
        return myLocalDataDao;
    }

    public ContinueTypeBeanDao getContinueTypeBeanDao() {
        return continueTypeBeanDao;
    }

    public AudioBeanDao getAudioBeanDao() {
        return audioBeanDao;
    }

    public AudioProgressBeanDao getAudioProgressBeanDao() {
        return audioProgressBeanDao;
    }
}
