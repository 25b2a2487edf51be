/*
 * Builds the recycler rows for the zoo tile grid from the load state. While data loads, it shows
 * placeholder rows. On error it shows nothing. Once data is present, it shows the tiles of one
 * root catalog item. The placeholder rows live in cachedTiles on this instance, so one mapper
 * should serve one grid.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.catalog.model.CatalogTileMask
import ru.melvilor.dmbonus.catalog.model.RootCatalogTileModel
import ru.melvilor.dmbonus.catalog.model.zoo.CatalogZoo21AliasState
import ru.melvilor.dmbonus.catalog.model.zoo.ZooLoadState
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogTileRowMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.tile.TileCatalogMapper
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

public class ZooTileListMapper(
    private val tileDelegate: CatalogTileRowMapper,
    private val tileMapper: TileCatalogMapper,
    internal val resManager: ResourceProvider
) {

    /**
     * Set on the first loading call and never cleared here, so later loading calls return the same
     * rows.
     */
    public var cachedTiles: ArrayList<RecyclerItem>? = null

    @Suppress("LongParameterList")
    public fun buildTileList(
        list: List<RootCatalogItem>,
        tiles: List<RootCatalogTileModel>? = null,
        mask: CatalogTileMask = CatalogTileMask.STANDARD,
        zooAlias: CatalogZoo21AliasState?,
        processLoad: ZooLoadState,
        needForceRefresh: Boolean = false,
        onClickCatalogTileRowItem: (Any?, Any?, Any?) -> Unit
    ): List<RecyclerItem> {
        return when (processLoad) {
            is ZooLoadState.LoadLoading -> {
                // Eighteen blank tiles form the skeleton grid, and mask and needForceRefresh are
                // not passed for them.
                cachedTiles ?: tileDelegate.buildTileRows(
                    tiles = List(18) {
                        RootCatalogTileModel(
                            id = "",
                            title = null,
                            alias = "",
                            url = null,
                            image = null,
                            icon = null,
                            age = 0
                        )
                    },
                    onClickCatalogTileRowItem = onClickCatalogTileRowItem
                ).also {
                    cachedTiles = it
                }
            }

            is ZooLoadState.LoadError -> {
                emptyList()
            }

            else -> {
                // With an alias, a root item matches only when both its categoryAlias and its
                // tileTitle (null read as empty) equal the alias state's alias and name. Otherwise
                // the first item is used. If nothing matches, data is null and the grid is empty.
                val data = if (zooAlias != null) {
                    list.firstOrNull {
                        it.categoryAlias == zooAlias.alias && (it.tileTitle.orEmpty() == zooAlias.name)
                    }
                } else {
                    list.firstOrNull()
                }

                tileDelegate.buildTileRows(
                    tiles = tiles ?: tileMapper.buildTiles(
                        data?.items.orEmpty().filter {
                            // Only items with tileIsEnabled exactly true are kept, so null or
                            // false hides the tile.
                            it.tileIsEnabled == true
                        }
                    ),
                    needForceRefresh = needForceRefresh,
                    tileMask = mask,
                    onClickCatalogTileRowItem = onClickCatalogTileRowItem
                )
            }
        }
    }
}
