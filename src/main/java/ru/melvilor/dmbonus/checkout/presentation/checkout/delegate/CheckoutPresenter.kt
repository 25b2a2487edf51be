package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.domain.DeliveryFlagUpdater
import ru.melvilor.dmbonus.checkout.domain.SetCheckoutIntervalUseCase
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.exchanger.Exchanger

/**
 * The order-receiving block of the checkout (CheckoutDelegates.receiveDelegate): its delivery
 * groups open their details (OnInternalIdSelected), switch their delivery (OnIdFlagCountSelected)
 * and take a courier interval (BasketRefreshCoroutine).
 */
class CheckoutPresenter(
    @JvmField val deliveryProvider: DeliveryProvider,
    @JvmField val checkoutNavigator: CheckoutNavigator,
    val setCheckoutIntervalUseCase: SetCheckoutIntervalUseCase,
    val deliveryFlagUpdater: DeliveryFlagUpdater,
    val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    val basketEvents: Exchanger,
) : BaseDelegate(), CheckoutParentAware {

    @JvmField
    var listener: CheckoutDelegateListener? = null

    /** Set when a delivery switch has asked the view model to reload. */
    @JvmField
    var reloadPending = false

    /** True while a delivery switch is being sent; updatePayment clears it. */
    var inProgress = false

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        listener = parent
    }
}
