/*
 * Builds its one DAO in the constructor: it creates the WEIKE_MO table if missing, configures the
 * DAO and registers it for WeikeMo so greenDAO's generic calls find it.
 */
package com.abc.agency.baseapi.wb;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session over the app database, written by hand: it creates the tables it serves.
 */
public class DaoSession extends AbstractDaoSession {

    private final WeikeMoDao weikeMoDao;

    public DaoSession(Database db) {
        super(db);
        WeikeMoDao.createTable(db);
        DaoConfig config = new DaoConfig(db, WeikeMoDao.class);
        // With no identity scope, every query builds fresh WeikeMo objects instead of reusing
        // cached ones.
        config.initIdentityScope(IdentityScopeType.None);
        weikeMoDao = new WeikeMoDao(config, this);
        registerDao(WeikeMo.class, weikeMoDao);
    }

    public WeikeMoDao getWeikeMoDao() {
        return weikeMoDao;
    }
}
