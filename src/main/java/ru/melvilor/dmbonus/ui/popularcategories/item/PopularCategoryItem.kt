/*
 * Defines the tile's State (image URL, title, padding, click action) and the View contract that
 * binds it.
 */
package ru.melvilor.dmbonus.ui.popularcategories.item

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class PopularCategoryItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val imageUrl:String?,
        val title:String?,
        val dmPadding: DpRect,
        val action:  () -> Unit
    )
        : RecyclerItem {
        override fun provideId():String {
            // Tiles whose titles are equal, or are all null, share one id.
            return title ?: ""
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

}
