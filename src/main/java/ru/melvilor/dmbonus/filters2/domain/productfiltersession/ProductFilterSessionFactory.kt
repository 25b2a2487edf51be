/*
 * Builds ProductFilterSession instances that share one SessionDataManager and one
 * SessionFilterOps. Each session gets its own SessionDataHolder for GoodsFilterData, bound to that
 * session's key.
 */
package ru.melvilor.dmbonus.filters2.domain.productfiltersession

import java.util.UUID

import ru.melvilor.dmbonus.filters2.domain.productfiltersession.filterhandler.SessionFilterOps
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager

class ProductFilterSessionFactory(
    private val sessionDataManager: SessionDataManager,
    private val goodsFilterHandler: SessionFilterOps
) {

    /**
     * Создаёт сессию фильтров товаров.
     *
     * @param sessionDataKey ключ данных сессии; если не передан, создаётся новый уникальный ключ.
     */
    fun createSession(sessionDataKey: SessionDataKey?): ProductFilterSession {
        // Without a key, a random UUID under "product_filters" starts a fresh session; passing an
        // existing key binds the new holder to that same key again.
        val key = sessionDataKey ?: SessionDataKey(UUID.randomUUID().toString(), "product_filters")

        return ProductFilterSession(
            sessionDataKey = key,
            sessionDataHolder = SessionDataHolder(
                key,
                sessionDataManager,
                GoodsFilterData::class.java
            ),
            goodsFilterHandler = goodsFilterHandler
        )
    }
}
