/*
 * Groups a flat list of catalog tiles into row states for a tile grid. The first rows take their
 * sizes from the mask's values, and the remaining tiles go in pairs. Each row then gets a big-tile
 * position, a photo and title for each tile, and padding that depends on its place in the list.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.catalog.model.CatalogTileMask
import ru.melvilor.dmbonus.catalog.model.RootCatalogTileModel
import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileItem
import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class CatalogTileRowMapper : BaseDelegate() {

    /**
     * A null list yields an empty result, and onCategoryClick is handed unchanged to every tile.
     */
    fun buildTileRows(
        list: List<RootCatalogTileModel>?,
        isEnabled: Boolean = false,
        andGetLargeImage: Boolean = false,
        mask: CatalogTileMask = CatalogTileMask.STANDARD,
        onCategoryClick: (categoryAlias: String?, url: String?, type: String) -> Unit
    ): ArrayList<CatalogTileRowItem.State> {
        val tileRowsList = ArrayList<CatalogTileRowItem.State>()
        if (list != null) {

            // представления списка в виде списка сгруппированно по строкам
            val rowsList = mutableListOf<List<RootCatalogTileModel>>()

            var itemPosition = 0

            // первые строки - группируем по маске
            for (rowSize in mask.value) {
                val delta = itemPosition + rowSize
                // The mask stops at the first size that would run past the list. For example, mask
                // 3, 2 over 4 tiles gives one row of 3 and leaves the last tile to the pair loop.
                if (delta > list.size) break
                val row = list.subList(
                    fromIndex = itemPosition,
                    toIndex = delta
                )
                rowsList.add(row)
                itemPosition = delta
            }

            // остальные строки - по 2 плитки (последняя может быть из одной)
            while (itemPosition < list.size) {
                // Takes two tiles, or one when only one is left, so 5 leftover tiles become rows
                // of 2, 2 and 1.
                val delta = itemPosition +
                        if (itemPosition+2>list.size) 1 else 2
                val row =

                    list.subList(
                        fromIndex = itemPosition,
                        toIndex = delta
                    )

                rowsList.add(row)

                itemPosition = delta
            }

            // A row gets a big tile only when it holds exactly three tiles; otherwise takeIf makes
            // the position null. ZOO_ANONYMOUS marks row 0 Start and row 1 End.
            // THREE_HIGH_TILE_MENU puts End on even rows and Start on odd ones. Other masks mark
            // row 1 Start and row 2 End.
            rowsList.forEachIndexed { indexRow, listInRow ->

                // положение большой плитки в ряду (только для рядов из 3 плиток)
                val bigTilePosition = when(mask){
                    CatalogTileMask.ZOO_ANONYMOUS -> when(indexRow) {
                        0 -> CatalogTileRowItem.BigTilePosition.Start
                        1 -> CatalogTileRowItem.BigTilePosition.End
                        else -> null
                    }
                    CatalogTileMask.THREE_HIGH_TILE_MENU -> if(indexRow%2==0) CatalogTileRowItem.BigTilePosition.End else CatalogTileRowItem.BigTilePosition.Start
                    else -> when(indexRow) {
                        1 -> CatalogTileRowItem.BigTilePosition.Start
                        2 -> CatalogTileRowItem.BigTilePosition.End
                        else -> null
                    }
                }.takeIf { listInRow.size==3 }


                // Ids come from hashCode of the row and of each tile model. Because the row is a
                // List, its id depends on its contents, so two equal rows share an id.
                val catalogTileRowItemState = CatalogTileRowItem.State(
                    id = listInRow.hashCode().toString(),
                    tileItems = ArrayList<CatalogTileItem.State>().let {
                        // Only the big tile gets tilePhotoHigh: index 0 for Start and index 2 for
                        // End. So under ZOO_ANONYMOUS, a three-tile row 1 shows it on the third
                        // tile. With andGetLargeImage the title is tileTitle, or an empty string
                        // when that is null; otherwise it is title.
                        listInRow.forEachIndexed { index, rootTileModel ->
                            it.add(
                                CatalogTileItem.State(
                                    rootTileModel.hashCode().toString(),
                                    tilePhoto = if (bigTilePosition == CatalogTileRowItem.BigTilePosition.Start && index == 0 ||
                                                         bigTilePosition == CatalogTileRowItem.BigTilePosition.End && index == 2)
                                        rootTileModel.tilePhotoHigh else rootTileModel.tilePhoto,
                                    categoryAlias = rootTileModel.categoryAlias,
                                    url = rootTileModel.url,
                                    title = TextValueState(
                                            if(andGetLargeImage) rootTileModel.tileTitle ?: ""
                                            else rootTileModel.title,
                                            TextStyleValue.Res(
                                                R.style.Regular_100_BaseDark
                                            )
                                    ),
                                    count = rootTileModel.count,
                                    onClick = onCategoryClick
                                )
                            )

                        }
                        it
                    },
                    bigTilePosition = bigTilePosition,
                    padding = when(indexRow) {
                        // A single row is both first and last, but the 0 branch matches first, so
                        // it gets the first-row padding.
                        0->DpRectPresets.presetRect050
                        rowsList.lastIndex-> DpRectPresets.presetRect075
                        else->DpRectPresets.presetRect031
                    }
                )

                tileRowsList.add(catalogTileRowItemState)
            }

        }

        return tileRowsList
    }
}
