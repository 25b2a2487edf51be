/*
 * Produces the single main button of the interval sheet, enabled only when both selectedDate and
 * selectedTime are non-empty. Those public fields are written from outside the block, and setInput
 * reads the internal id and the in-store-plus flag from the bundle. A click is handed to
 * ConfirmIntervalClick, which is built with the block itself and so can reach its internal use
 * case, exchanger, navigator, resources and selection fields.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.domain.SetCheckoutIntervalUseCase
import ru.melvilor.dmbonus.checkout.mapper.CourierIntervalTextMapper
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CourierIntervalButtonBlock(
    internal val errorReporter: ErrorReporter,
    private val checkoutInteractor: BasketOrderLookup,
    private val courierDeliveryIntervalMapper: CourierIntervalTextMapper,
    internal val setCourierIntervalUseCase: SetCheckoutIntervalUseCase,
    internal val exchanger: DataMediator,
    internal val nav: AppNavigator,
    internal val resManager: ResourceProvider
) : BaseBlock<Bundle, MainButtonContainer.State.Single>(errorReporter) {

    /**
     * Internal visibility lets code in the same module, such as ConfirmIntervalClick, reach these.
     */
    internal var internalId: InternalId? = null
    internal var instorePlusCheckout = false
    /**
     * Plain fields with no setter logic: writing them does not rebuild the button;
     * selectedInterval plays no part in enabling it.
     */
    var selectedInterval: CourierInterval? = null
    var selectedDate: String? = null
    var selectedTime: String? = null

    override fun mapError(error: Throwable): MainButtonContainer.State.Single {
        return computeState()
    }

    override fun createEmptyState(): MainButtonContainer.State.Single {
        return computeState()
    }

    /**
     * The label is read from resources on every rebuild, and the click lambda calls onButtonClick
     * at click time, so it sees the fields as they are then.
     */
    override fun computeState(): MainButtonContainer.State.Single {
        // Both null gives a disabled button, and a date with an empty time string is disabled as
        // well.
        val containerEnabled = !selectedDate.isNullOrEmpty() && !selectedTime.isNullOrEmpty()
        return MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "courier_delivery_interval_btn",
                isEnabled = containerEnabled,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = courierDeliveryIntervalMapper.resources.getString(R.string.choose_courier_delivery_interval_button),
                kind = ButtonItem.Kind.MAIN,
                width = ViewDimension.MatchParent,
                onClick = { onButtonClick() }
            )
        )
    }

    override fun setInput(value: Bundle) {
        input = value
        internalId = BundleCompat.getParcelable(value, "INTERNAL_ID", InternalId::class.java)
        // Bundle.getBoolean returns false for a missing key, so the flag defaults to false.
        instorePlusCheckout = value.getBoolean("IS_INSTORE_PLUS_CHECKOUT")

        checkoutInteractor.findBasketOrder(internalId)?.let { order ->
            order.courierIntervals?.firstOrNull { it.id == order.interval }
        }
    }

    /**
     * Rebuilds from the current fields, so outside writes to selectedDate or selectedTime show up
     * once this or another refresh runs.
     */
    override fun onStop() {
        refreshState()
    }

    /** Saves the chosen interval (ConfirmIntervalClick), or tells that the choice is incomplete. */
    private fun onButtonClick() = ConfirmIntervalClick(this).invoke()
}
