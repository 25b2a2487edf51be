/*
 * Tracks the delivery segment picked on checkout and coordinates switching to a one-day
 * alternative delivery mode. onCheckoutAttached has to run first, because every later step reaches
 * the checkout view model through parent, and a null parent silently skips reloads and click
 * dispatch. onSegmentSelected records the segment, sets awaitingDelivery and hands a
 * SegmentDeliveryModeUpdater to the safe-click gate. showAlternativeDeliverySnackbar later clears
 * that pending state and may announce the last delivery date.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.domain.SetAlternativeDeliveryModeUseCase
import ru.melvilor.dmbonus.checkout.mapper.CourierInOneDayFullFlagLambda
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class AlternativeDeliveryDelegate(
    val checkoutInteractor: BasketOrderLookup,
    val basketAlternateDeliveryInteractor: BasketDeliveryDates,
    val deliveryInteractor: DeliveryProvider,
    val purchaseAnalytics: OrderReporter,
    val nav: AppNavigator,
    val feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    val setDeliveryAlternativeModeSelectedUseCase: SetAlternativeDeliveryModeUseCase,
) : BaseDelegate(),
    CheckoutParentAware {

    /**
     * Built once on first access; the getter below casts the result to Boolean, so the flag lambda
     * must yield one.
     */
    val lazyRequestFlow = LazyDelegates.createLazy(CourierInOneDayFullFlagLambda(feature))

    var parent: CheckoutDelegateListener? = null

    /**
     * segment and awaitingDelivery form the pending selection: both are set together in
     * onSegmentSelected and cleared together on rollback or in showAlternativeDeliverySnackbar.
     */
    var segment: SegmentedControlItem.Segment? = null
    var awaitingDelivery: Boolean = false

    val lazyCoordinator =
        lazy(PickupInOneDayFlagProvider(this))

    /** One-day alternative dates for pickup (PickupInstoreInOneDay) and courier (CourierInOneDayFull). */
    val isPickupAlternativeEnabled: Boolean get() = lazyCoordinator.value as Boolean
    val isCourierAlternativeEnabled: Boolean get() = lazyRequestFlow.value as Boolean

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    fun onSegmentSelected(segment: SegmentedControlItem.Segment) {
        // With one delivery mode there is nothing to switch, so the tap changes no state.
        if (basketAlternateDeliveryInteractor.hasMultipleDeliveryModes()) {
            awaitingDelivery = true
            this.segment = segment

            parent?.reloadViewModel()

            parent?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed(
                SegmentDeliveryModeUpdater(this, segment)
            )

            // If the gate still has a snackbar pending after the dispatch, the selection is rolled
            // back and the view reloads again 50 ms later, so it shows the cleared state.
            if (parent?.viewModel?.delegateHolder?.safeClickDelegate?.snackbarPending == true) {
                awaitingDelivery = false
                this.segment = null
                delegateScope.launch {
                    delay(50)
                    parent?.reloadViewModel()
                }
            }
        }
    }

    companion object {
        // Resets the pending selection and, for a non-courier alternative delivery,
        // shows a snackbar with the date of the last delivery option.
        @JvmStatic
        fun showAlternativeDeliverySnackbar(delegate: AlternativeDeliveryDelegate) {
            // Reset before any early return, so the pending selection clears even when no snackbar
            // appears.
            delegate.segment = null
            delegate.awaitingDelivery = false
            delegate.parent?.reloadViewModel()
            val alternateDeliveryInteractor = delegate.basketAlternateDeliveryInteractor
            // Example: a pickup delivery with two modes and one-day dates shows the snackbar,
            // while a Courier delivery or a single-mode basket stops after the reset.
            if (delegate.deliveryInteractor.getDelivery() !is BasketDelivery.Courier &&
                alternateDeliveryInteractor.hasMultipleDeliveryModes() &&
                alternateDeliveryInteractor.isOneDayDelivery()
            ) {
                // A null or empty group list, or a null date, ends the method without a snackbar.
                val dateText = delegate.checkoutInteractor.basketDataPassRepository.paymentMethod.groupDelivery
                    ?.lastOrNull()?.date ?: return
                val date = DateUtils2.addHours(0, dateText) ?: return
                val message = delegate.resManager.getString(
                    R.string.alternative_delivery_snackbar,
                    DateUtils2.formatDate(date)
                )
                delegate.nav.showSnackbarItem(
                    SnackbarItemArgs("alternative_delivery_mode_snack", message, SnackbarItemArgs.SnackbarType.SUCCESS)
                )
            }
        }
    }
}
