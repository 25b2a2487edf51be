/*
 * Wraps the shops repository so the store loaders can share one source.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.shops.ShopsRepository

class MapStoresSource(
    val storesRepository: ShopsRepository,
)
