/*
 * greenDAO session that gives each of three entity tables its own DAO and registers them under
 * their entity classes. The constructor clones each shared DaoConfig so this session's identity
 * scope is its own, sets the scope type, and only then builds the DAOs from those configs. clear
 * drops the cached entities of all three scopes while the DAOs stay usable.
 */
package com.ixralix.yizhipin.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig chatMessageClickStateDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final ChatMessageDao chatMessageDao;
    private final ChatMessageClickStateDao chatMessageClickStateDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map has no entry for this DAO class. Cloning keeps
        // identity-scope changes out of the shared config.
        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        chatMessageClickStateDaoConfig = daoConfigMap.get(ChatMessageClickStateDao.class).clone();
        chatMessageClickStateDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        chatMessageClickStateDao = new ChatMessageClickStateDao(chatMessageClickStateDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registration lets the session's generic insert, load and query methods find the right
        // DAO from an entity's class.
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(ChatMessageClickState.class, chatMessageClickStateDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    public void clear() {
        chatMessageDaoConfig.clearIdentityScope();
        chatMessageClickStateDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ChatMessageClickStateDao getChatMessageClickStateDao() {
        return chatMessageClickStateDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
