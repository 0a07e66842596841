/*
 * Stores live-data edit cache rows in greenDAO, where a row is found by appType plus cacheKey.
 * query filters on these columns, while save and delete each run inside a session transaction, so
 * a failure in save writes nothing.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata

import com.dorritro.diag.topscan.bean.LiveDataEditDbBean
import com.dorritro.diag.topscan.db.DaoSession
import com.dorritro.diag.topscan.db.LiveDataEditDbBeanDao

class GreenDaoLiveDataEditCacheDatabase(
    private val session: DaoSession
) : LiveDataEditCacheDatabase {

    private val dao: LiveDataEditDbBeanDao = session.liveDataEditDbBeanDao

    override fun query(
        appType: Int,
        cacheType: Int?,
        cacheKeys: List<String>
    ): List<LiveDataEditDbBean> {
        // An empty key list returns at once, without building an IN clause that has no values.
        if (cacheKeys.isEmpty()) return emptyList()
        // When cacheType is null, rows of any cacheType match.
        return if (cacheType == null) {
            dao.queryBuilder()
                .where(
                    LiveDataEditDbBeanDao.Properties.AppType.eq(appType),
                    LiveDataEditDbBeanDao.Properties.CacheKey.`in`(cacheKeys)
                )
                .list()
        } else {
            dao.queryBuilder()
                .where(
                    LiveDataEditDbBeanDao.Properties.AppType.eq(appType),
                    LiveDataEditDbBeanDao.Properties.CacheType.eq(cacheType),
                    LiveDataEditDbBeanDao.Properties.CacheKey.`in`(cacheKeys)
                )
                .list()
        }
    }

    override fun save(cache: LiveDataEditDbBean) {
        session.runInTx {
            val exists = dao.queryBuilder()
                .where(
                    LiveDataEditDbBeanDao.Properties.AppType.eq(cache.appType),
                    LiveDataEditDbBeanDao.Properties.CacheKey.eq(cache.cacheKey)
                )
                .unique()
            // The same appType and cacheKey with a different cacheType or keySource is a conflict,
            // and the throw ends the transaction without writing.
            if (exists != null && (exists.cacheType != cache.cacheType || exists.keySource != cache.keySource)) {
                throw IllegalStateException("缓存 KEY 冲突")
            }
            // Copying the stored pk makes update write over the existing row. unique() throws if
            // more than one row matches.
            cache.pk = exists?.pk
            if (exists == null) {
                dao.insert(cache)
            } else {
                dao.update(cache)
            }
        }
    }

    override fun delete(cache: LiveDataEditDbBean) {
        session.runInTx {
            dao.delete(cache)
        }
    }
}
