/*
 * Returns the id of the closest store that passes the filter below. It returns null when no store
 * passes, or when both availability sets are empty or missing.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.MapStoreModel

/**
 * Возвращает id ближайшего магазина (расстояние меньше 15000), id которого есть
 * хотя бы в одном из наборов доступности.
 */
class NearestStoreLambda(
    private val source: MapStoreProductsAvailability?,
    private val stores: List<MapStoreModel>,
) {
    suspend operator fun invoke(): String? {
        val todayAvailableStoreIds = source?.availableTodayAll
        val availableStoreIds = source?.availableAll
        // A null source gives two null sets, so a missing source also ends here.
        if (availableStoreIds.isNullOrEmpty() && todayAvailableStoreIds.isNullOrEmpty()) return null

        // For example, A at 12000 is in availableAll, B at 8000 is in no set, and C at 16000 is in
        // availableTodayAll; only A passes, so A's id is returned.
        return stores.filter {
            val distance = it.distance ?: return@filter false
            it.type == StoreType.STORE &&
                    distance < 15000F &&
                    (todayAvailableStoreIds?.contains(it.id) == true ||
                            availableStoreIds?.contains(it.id) == true)
        }.minByOrNull { it.distance ?: Float.MAX_VALUE }?.id
    }
}
