/*
 * Three nullable string sets, one per availability group: today, all, none.
 */
package ru.melvilor.dmbonus.domain.shops.map

data class MapStoreProductsAvailability(
        val availableTodayAll: Set<String>?,
        val availableAll: Set<String>?,
        val availableNone: Set<String>?,
)
