/*
 * Describes one search-result row: a State with id, main text, padding and an optional click
 * callback, a sealed Type that selects which extra content the row shows, and a View contract that
 * renders a State.
 */
package ru.melvilor.dmbonus.uikit.search

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class SearchItem {

    data class State(
        val id: String,
        val value: String,
        val type: Type,
        val padding: DpRect = DpRectPresets.presetRect050,
        val onClick: ((State)-> Unit)? = null
    ) : RecyclerItem {
        /**
         * Exposes id as this item's identity through RecyclerItem.
         */
        override fun provideId(): String = id
    }

    /**
     * SearchItemView switches on these subtypes exhaustively, so adding a subtype requires a new
     * branch there.
     */
    sealed class Type {

        data class Product(
            val image: ImageValue.Url,
            val normalPrice: String,
            val discountPrice: String
        ) : Type()

        data class Category(
            val image: ImageValue.Res,
            val caption: String
        ) : Type()

        data class Suggest(val image: ImageValue.Res) : Type()

        data class Address(val caption: String) : Type()
    }

    interface View {
        fun bindState(state: State)
    }
}
