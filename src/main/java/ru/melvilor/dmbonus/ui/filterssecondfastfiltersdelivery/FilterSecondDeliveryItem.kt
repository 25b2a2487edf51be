/*
 * Groups the immutable State of a delivery row, which is also its recycler item, with the View
 * contract that a row implementation binds that state through.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery

import android.text.SpannableString
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.DpRectPresets
import androidx.compose.ui.unit.DpRect

class FilterSecondDeliveryItem {
    /**
     * A non-null receivingControlState replaces the delivery title row with a receiving control.
     * dmPadding defaults to a preset rect and is applied by the view as the title's margins.
     */
    data class State(
        val id: String,
        val deliverySelected: Boolean,
        val deliveryTitle: SpannableString?,
        val showElevationOnFilters: Boolean,
        val deliveryIconRes: Int,
        val deliveryEndIconRes: Int? = null,
        val receivingControlState: ReceivingControlItemV2.State? = null,
        val isExpanderShown: Boolean,
        val gotoDeliveryFilter: () -> Unit,
        val isNewListing: Boolean = false,
        val dmPadding: DpRect = DpRectPresets.presetRect080
    ) : RecyclerItem {
        /**
         * The recycler item id is the id given in the state.
         */
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
