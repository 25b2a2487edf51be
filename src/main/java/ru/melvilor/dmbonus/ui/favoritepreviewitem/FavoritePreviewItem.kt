/*
 * Models the three kinds of favorites preview tile as a sealed state: a preview with a count, a
 * go-to-favorites action, and a labeled "more" action, each with its own click action. provideId
 * returns the id each subclass passes in, so the caller sets the row id.
 */
package ru.melvilor.dmbonus.ui.favoritepreviewitem

import com.melvilor.recycli.adapters.RecyclerItem

object FavoritePreviewItem {

    sealed class State(
        open val id: String,
    ) : RecyclerItem {

        override fun provideId(): String = id//recycler.RecyclerItem

        class Preview(
            override val id: String,
            val count: Int,
            val action: () -> Unit
        ): State(id)

        class ToFavorite(
            override val id: String,
            val action: () -> Unit
        ): State(id)

        class More(
            override val id: String,
            val text: String,
            val action: () -> Unit
        ): State(id)
    }

    interface View {
        fun bindState(state: FavoritePreviewItem.State)//FavoritePreviewItem.View
    }
}
