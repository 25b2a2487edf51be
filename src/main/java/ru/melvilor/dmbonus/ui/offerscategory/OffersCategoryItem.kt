/*
 * Describes one offer-category chip as an immutable State holding its icon, label, colours,
 * border, paddings and click action, plus a View contract that renders such a State. The State is
 * also a list item: provideId supplies its identity, and areContentsTheSame decides whether its
 * visible content changed.
 */
package ru.melvilor.dmbonus.ui.offerscategory

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState
import androidx.compose.ui.unit.DpRect

class OffersCategoryItem {

    data class State(
        val id: String,
        val icon: ImageValue,
        val text: String,
        val textColor: ColorValue,
        val borderRes: Int,
        val borderTint: ColorValue,
        val paddings: DpRect,
        val onClick: () -> Unit,
        override val trackableState: TrackableState = TrackableState.Default
    ) : TrackableRecyclerItemChild {

        override fun provideId(): String = id
        override fun withView() = null
        /**
         * Only the visible fields are compared; id is handled through provideId, and onClick and
         * trackableState are ignored, so two states differing only in those count as the same
         * content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return  other is State &&
                    icon == other.icon &&
                    text == other.text &&
                    textColor == other.textColor &&
                    borderRes == other.borderRes &&
                    borderTint == other.borderTint &&
                    paddings == other.paddings
        }
    }

    interface View {

        fun bindState(state: State)

    }

}
