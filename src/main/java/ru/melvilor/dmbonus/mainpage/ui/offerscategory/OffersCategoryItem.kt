/*
 * Models one offers-category chip as an immutable State, with a View contract that draws it. A
 * State is identified by its id. Its content counts as unchanged when the visible fields match, so
 * a new data value, onClick or trackableState alone never counts as a change.
 */
package ru.melvilor.dmbonus.mainpage.ui.offerscategory

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class OffersCategoryItem {

    data class State(
        val id: String,
        val icon: ImageValue,
        val text: String,
        val textColor: ColorValue,
        val borderRes: Int,
        val borderTint: ColorValue,
        val data: Any? = null,
        val paddings: DpRect,
        val onClick: (State) -> Unit,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {

        override fun provideId(): String = id
        /**
         * The check compares icon, text, both colors, borderRes and paddings, and returns false
         * for any other RecyclerItem type. Two States with different ids but identical visuals
         * still compare equal here; telling items apart is left to provideId.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return if (other is State) {
                icon == other.icon &&
                        text == other.text &&
                        textColor == other.textColor &&
                        borderRes == other.borderRes &&
                        borderTint == other.borderTint &&
                        paddings == other.paddings
            } else false
        }
    }

    interface View {
        /**
         * Implementations should apply every visual field of the given State on each call.
         */
        fun bindState(state: State)
    }
}
