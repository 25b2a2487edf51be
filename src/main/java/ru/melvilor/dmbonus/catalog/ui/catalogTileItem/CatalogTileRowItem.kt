/*
 * Describes one recycler row of catalog tiles: its id, which doubles as the recycler item id, the
 * tile states, an optional side for a big tile, and padding, plus a View that binds it.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogTileItem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class CatalogTileRowItem {

    data class State(
        val id: String,
        val tileItems: List<CatalogTileItem.State>,
        val bigTilePosition: BigTilePosition? = null,
        val padding: DpRect,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    enum class BigTilePosition {
        Start,
        End
    }
}
