/*
 * Describes how a payment button list item should look and behave, as an immutable data class. It
 * is a RecyclerItem and also a TooltipAnchor, so a bound view can report its on-screen rectangle
 * through onClickWithCoordinates. The nested View interface is the contract a view implements to
 * receive this state.
 */
package ru.melvilor.dmbonus.ui.buttonpayment

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.tooltip.TooltipAnchor
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class ButtonPaymentItem {
    data class State(
        val id: String,
        val type: ButtonItem.Type,
        val fill: ButtonItem.Fill,
        val buttonSize: ButtonItem.Size? = null,
        val text: String? = null,
        val textMaxLines: Int = Int.MAX_VALUE,
        val textStyle: Int? = null,
        val image: Int? = null,
        val isLoading: Boolean = false,
        val isEnabled: Boolean = true,
        val onClick: ((state: ButtonPaymentItem.State) -> Unit)? = null,
        val onLongClick: (() -> Boolean)? = null,
        val dmPadding: DpRect = Dimens2.defaultPadding,
        val width: ViewDimension = ViewDimension.WrapContent,
        val containerBackgroundColor: ColorValue = ColorValue.Color(0),
        val rightIcon: ImageValue? = null,
        override val onClickWithCoordinates: ((rect: Rectangle) -> Unit)? = null,
    ) : RecyclerItem, TooltipAnchor {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
