package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper

/** The shelf mapper of RetailRocketShelfLoader.shelfLazy: the loader's shelf presenter. */
class ShelfLazyInitializer(private val loader: RetailRocketShelfLoader) : () -> ShelfMapper {
    override fun invoke(): ShelfMapper = loader.shelfDelegate
}
