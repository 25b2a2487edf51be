package ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightUtils

/**
 * Класс для расчета и кэширования максимальной высоты карточек товаров
 */
class HeightCache(val context: Context) {
    private val heightView: GoodItemView by lazy(GoodItemViewFactory(this))
    private val mutex = Mutex()
    private val cacheMap by lazy { linkedMapOf<String, CacheModel>() }

    data class CacheModel(val cacheIds: List<String>, val cacheHeight: Int)

    /**
     * Кэшируемая реализация функции получения максимальной высоты
     * [cacheKey] - каким ключом кэшируем значение (используем итемы), чтобы кэш не переписывался при каждом вызовете, а только свой
     */
    suspend fun resolveCachedHeight(cacheKey: String, items: List<Any>): Int? {
        val goodItems = items.filterIsInstance<GoodItem.State>()
        if (goodItems.isEmpty()) return null

        val cacheIds = goodItems.map { it.provideId() }
        // Every measurement uses the same heightView, so the mutex lets only one run at a
        // time; the cache map is also read and written only under it.
        return mutex.withLock {
            val oldItem = cacheMap[cacheKey]
            /**
             * Height is measured again only when the item ids under this key differ from the cached
             * ones, compared in order.
             */
            if (oldItem == null || oldItem.cacheIds != cacheIds) {
                withContext(Dispatchers.Default) {
                    // A null height is not cached, so the next call with this key measures again.
                    val goodItemHeight = GoodItemHeightUtils.getHighestHeight(goodItems, heightView) ?: return@withContext null
                    cacheMap[cacheKey] = CacheModel(cacheIds, goodItemHeight)
                    goodItemHeight
                }
            } else {
                oldItem.cacheHeight
            }
        }
    }
}
