/*
 * Defines the data for one catalog tile in a recycler list and the contract that a tile view
 * follows to display it.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogTileItem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState

/**
 * Плитка каталога
 */
class CatalogTileItem {

    /**
     * Its id also serves as the recycler item id. onClick is carried with the data, so the view
     * can call it without other dependencies.
     */
    data class State(
        val id: String,
        val tilePhoto: ImageValue?,
        val categoryAlias: String?,
        val url: String?,
        val isLoading: Boolean = false,
        val title: TextValueState,
        val count: Int = 0,
        val onClick: (String?, String?, String) -> (Unit),
    ) : RecyclerItem {

        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
