/*
 * Describes the data and list-diffing rules of a deprecated promo code card for a recycler
 * adapter. A View implementation receives a State. State also acts as a PromoCodeItemState and a
 * trackable list child, and it supplies the item's stable id and its content comparison.
 */
package ru.melvilor.dmbonus.ui.promocodeitembig

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.defaultDmPadding
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState
import androidx.compose.ui.unit.DpRect

@Deprecated("Use PromoCodeItem instead")
class ProductPromocodeItem {

    /**
     * Implemented by whatever renders a card from a State.
     */
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id : String,
        val dmPadding: DpRect = defaultDmPadding,
        val expireDate : String,
        val title : String,
        val isLimitedVisibility : Int,
        val promocode : String,
        val isPersonal : Boolean,
        val backgroundColor: Int? = null,
        val expireDateTextColor: Int? = null,
        val isMatchParentWidth: Boolean = false,
        val minLines: Int = 0,
        val onPromoCodeClicked: (promo_code: String, shouldHideCode: Boolean) -> Unit,
        val onClicked: (state: PromoCodeItem.PromoCodeItemState) -> Unit,
        override val trackableState: TrackableState = TrackableState(),
        override val data: Any?
    ) : TrackableRecyclerItemChild, PromoCodeItem.PromoCodeItemState {

        /**
         * Compares only the displayed values. The id is left to provideId, and the callbacks,
         * trackableState and data are ignored, so lambdas recreated on each rebuild do not mark
         * the item as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem) : Boolean {
            return (
                    (other is State)
                            && (dmPadding == other.dmPadding)
                            && (expireDate == other.expireDate)
                            && (title == other.title)
                            && (isLimitedVisibility == other.isLimitedVisibility)
                            && (promocode == other.promocode)
                            && (backgroundColor == other.backgroundColor)
                            && (expireDateTextColor == other.expireDateTextColor)
                            && (isMatchParentWidth == other.isMatchParentWidth)
                            && (minLines == other.minLines)
                            && (isPersonal == other.isPersonal)
                    )
        }

        /**
         * An id of "42" yields "product_promocode_42", so states sharing an id count as the same
         * item.
         */
        override fun provideId() = "product_promocode_$id"

        override fun withView(): Class<out Any>? = null
    }
}
