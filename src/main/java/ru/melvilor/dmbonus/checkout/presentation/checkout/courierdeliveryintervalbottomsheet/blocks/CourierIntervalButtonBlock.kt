package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.domain.SetCheckoutIntervalUseCase
import ru.melvilor.dmbonus.checkout.mapper.ButtonClickAction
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

/**
 * Footer button of the courier interval sheet. It is enabled only once both a date and a time are
 * chosen, and a click saves selectedInterval to the order.
 */
class CourierIntervalButtonBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val checkoutInteractor: BasketOrderLookup,
    private val courierDeliveryIntervalMapper: CourierIntervalTextMapper,
    private val setCourierIntervalUseCase: SetCheckoutIntervalUseCase,
    internal val exchanger: DataMediator,
    internal val nav: AppNavigator,
    internal val resManager: ResourceProvider
) : BaseBlock<Bundle, MainButtonContainer.State.Single, MainButtonContainer.State.Single>(generalExceptionHandlerDelegate) {

    internal var internalId: InternalId? = null
    private var instorePlusCheckout = false
    /**
     * Set from outside the block. computeState reads only selectedDate and selectedTime, and the
     * click handler reads only selectedInterval.
     */
    var selectedInterval: CourierInterval? = null
    var selectedDate: String? = null
    var selectedTime: String? = null

    /**
     * Errors render the normal state, so the button keeps reflecting the current selection.
     */
    override fun mapError(error: Throwable): MainButtonContainer.State.Single {
        return computeState()
    }

    override fun createEmptyState(): MainButtonContainer.State.Single {
        return computeState()
    }

    override fun computeState(): MainButtonContainer.State.Single {
        // Both must be non-null and non-empty. A date with an empty time string still leaves the
        // button disabled.
        val containerEnabled = !selectedDate.isNullOrEmpty() && !selectedTime.isNullOrEmpty()
        return MainButtonContainer.State.Single(
            buttonItem = ButtonItem.State(
                id = "courier_delivery_interval_btn",
                enable = containerEnabled,
                style = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = courierDeliveryIntervalMapper.getResources().getString(R.string.choose_courier_delivery_interval_button),
                view = ButtonItem.Kind.MAIN,
                dimension = ViewDimension.MatchParent,
                action = ButtonClickAction(::onButtonClick)
            )
        )
    }

    override fun setInput(value: Bundle) {
        input = value
        internalId = BundleCompat.getParcelable(value, "INTERNAL_ID", InternalId::class.java)
        instorePlusCheckout = value.getBoolean("IS_INSTORE_PLUS_CHECKOUT")

        checkoutInteractor.findBasketOrder(internalId)?.let { order ->
            order.courierIntervals?.firstOrNull { it.id == order.interval }
        }
    }

    override fun onStop() {
        refreshState()
    }

    private fun onButtonClick() {
        // Without an internal id there is no order to update, so the click does nothing.
        val id = internalId ?: return
        launch {
            // With no interval chosen, the use case is never called.
            selectedInterval?.let { interval ->
                setCourierIntervalUseCase(
                    internalId = id,
                    interval = interval
                ).onSuccess {
                    // After a successful save the sheet closes, except during in-store-plus
                    // checkout. On failure nothing navigates.
                    if (!instorePlusCheckout) {
                        nav.pop()
                    }
                }
            }
        }
    }
}
