/*
 * Holds the state for one additional-address block in a recycler list. It carries four text field
 * states for apartment, entrance, floor and comment, an optional private-property switch state,
 * whether the main fields are shown, and paddings.
 */
package ru.melvilor.dmbonus.ui.courieraddress

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class CourierAddressAdditionalItem {

    interface View {
        fun bindState(state: State)
    }

    class State(
        val apartment: TextFieldItem.State,
        val entrance: TextFieldItem.State,
        val floor: TextFieldItem.State,
        val comment: TextFieldItem.State,
        val privatePropertyData: SwitchItem.State?,
        val isMainFieldsVisible: Boolean,
        val paddings: DpRect = DpRectPresets.presetRect001
    ): RecyclerItem {
        /**
         * The id is constant, so every instance of this state reports the same id.
         */
        override fun provideId(): String = "courier_address_additional"
        override fun withView(): Class<out Any>? = null
    }
}
