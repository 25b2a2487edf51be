/*
 * Keeps the tile row mapper, a fixed tile width and a mutable row cache for the zoo tile row.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogTileRowMapper
import ru.melvilor.dmbonus.utils.DimensionUtils

public
class ZooTileRowState(public val tileDelegate: CatalogTileRowMapper) {

    public companion object {
        /**
         * Converted once, when the companion is first loaded, from 350 dp to pixels.
         */
        public val TILE_WIDTH: Int = DimensionUtils.dpToPx(350.dp)
    }

    public var cachedRows: ArrayList<RecyclerItem>? = null
}
