/*
 * Converts root catalog items into tile models, resolving each tile's alias from its title.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.tile

import ru.melvilor.dmbonus.catalog.model.RootCatalogTileModel
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class TileCatalogMapper(
    private val resManager: ResourceProvider
) {

    /**
     * A null list gives an empty list. Each item's title is compared with two localized titles. An
     * item whose title equals the promocodes title gets the promocodes alias string, and one
     * matching the grooming title gets the grooming category string, whatever its own
     * categoryAlias is. Every other item keeps its categoryAlias, or an empty value when that is
     * null.
     */
    fun buildTiles(list: List<RootCatalogItem>?): List<RootCatalogTileModel> {
        val promocodes = resManager.getString(R.string.root_catalog_promocodes_title)
        val grooming = resManager.getString(R.string.root_catalog_grooming_salons_title)
        // Lazy, so this string is only read when some item matches, and then only once per call.
        val lazyPromocodes = lazy {
            resManager.getString(R.string.root_catalog_promocodes_alias)
        }
        val lazyGrooming = lazy {
            resManager.getString(R.string.category_grooming_salons)
        }
        return list?.map { item ->
            val alias = when (item.title) {
                promocodes -> {
                    lazyPromocodes.value
                }

                grooming -> {
                    lazyGrooming.value
                }

                else -> {
                    item.categoryAlias.orEmpty()
                }
            }
            RootCatalogTileModel(
                id = item.title.orEmpty(),
                title = item.tileTitle,
                alias = alias,
                url = item.url,
                image = item.tilePhoto?.let { ImageValue.Url(it) },
                icon = item.tilePhotoHigh?.let { ImageValue.Url(it) },
                age = item.count
            )
        }.orEmpty()
    }
}
