/*
 * Chooses which cancellation screen an order detail page opens. onCancelOrderClick checks the
 * bonus-popup flag and authorization. When both pass, it shows loading, fetches the cancel promo
 * in delegateScope and clears loading, then opens the bonus info dialog if the promo is available;
 * otherwise it falls back to showCancelOrderAlert. That method opens either the cancel alert or
 * the plain confirm, depending on a second flag. setLoading reports loading either through the
 * loadingState flow or through isLoading plus a page reload, and CancelBonusObserver borrows nav
 * and resManager from this delegate.
 */
package ru.melvilor.dmbonus.orderdetail.delegatecommon

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.cancelconfirmation.api.CancelBonusInfoNavigation
import ru.melvilor.dmbonus.cancelconfirmation.api.model.CancelBonusInfoDialogArgs
import ru.melvilor.dmbonus.domain.orders.OrderRepositoryReference
import ru.melvilor.dmbonus.domain.orders.model.OrderCancelPromoModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.OrderDetailBase
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.CancelOrderAlertArgs
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderCancelDelegate(
    val feature: FeatureFlagManager,
    val loadOrderCancelPromoInteractor: OrderRepositoryReference,
    val nav: AppNavigator,
    val navCancelConfirmation: CancelBonusInfoNavigation,
    val navOrderDetail: OrderDetailNavigator,
    val exceptionHandlerDelegate: ErrorReporter,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl
) : OrderDetailBase() {

    /**
     * Gated by FeatureFlag.BonusWhenCancelOrderPopup; when off, cancelling goes straight to the plain
     * cancel alert.
     */
    val hasOrderPaymentTimers by LazyDelegates.lazyValue {
        feature.isEnabled(FeatureFlag.BonusWhenCancelOrderPopup)
    }

    /**
     * Read once, on first access, and then cached; it picks between the alert and the confirm in
     * showCancelOrderAlert.
     */
    private val isCancelPromoEnabled by LazyDelegates.lazyValue {
        feature.isEnabled(FeatureFlag.EnableCancelPromo)
    }

    /**
     * No replay is configured, so a loading value emitted while nothing collects loadingState is
     * not delivered later.
     */
    private val loadingMutableState = MutableSharedFlow<Boolean>()
    val loadingState = loadingMutableState.asSharedFlow()
    var isLoading: Boolean = false

    val cancelObserver = CancelBonusObserver(this)

    /**
     * Returns null when the order has no guid or the request fails, which makes onCancelOrderClick
     * fall back to the plain alert.
     */
    suspend fun loadCancelPromo(order: Order): OrderCancelPromoModel? {
        val orderGuid = order.guid ?: return null
        return try {
            loadOrderCancelPromoInteractor.loadOrderCancelPromo(orderGuid)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling delegateScope still stops the coroutine instead of being
            // reported as an error.
            throw e
        } catch (t: Throwable) {
            exceptionHandlerDelegate.reportError(t, CallerFinder.find(), false, true)
            null
        }
    }

    fun onCancelOrderClick(order: Order, withLoader: Boolean) {
        val isAuthorized = isAuthorizedUseCase.execute()
        // Both the flag and authorization must hold; if either is false, no promo request is made
        // and no loading is shown.
        if (hasOrderPaymentTimers && isAuthorized) {
            setLoading(true, withLoader)
            delegateScope.launch {
                val loadPromo = loadCancelPromo(order)
                // Loading is cleared before any navigation and on every outcome, including a null
                // promo.
                setLoading(false, withLoader)
                // Comparing with true treats a null promo and a null isAvailable the same as
                // unavailable.
                if (loadPromo?.isAvailable == true) {
                    val percent = loadPromo.amountPercent.orZero()
                    order.guid?.let {
                        // isPaymentVanta is true only if some payment maps to the Vanta type and
                        // has a Successful status; null payments, a null method or an unmapped
                        // method all give false.
                        navCancelConfirmation.showCancelBonusInfoDialog(
                            args = CancelBonusInfoDialogArgs(
                                amountPercent = percent,
                                orderGuid = it,
                                orderCode = order.code,
                                orderCancelMessage = order.orderCancelMessage,
                                isPaymentVanta = order.payments?.any { type ->
                                    type.method?.let { paymentMethod ->
                                        OrderPaymentMethodMapper.map(false, paymentMethod)?.type is OrderPaymentTypeModel.Type.Vanta &&
                                            type.status is PaymentStatus.Successful
                                    } ?: false
                                } ?: false
                            )
                        )
                    }
                } else {
                    showCancelOrderAlert(order)
                }
            }
        } else {
            showCancelOrderAlert(order)
        }
    }

    /**
     * Does nothing when the order has no guid, so no screen opens at all.
     */
    fun showCancelOrderAlert(order: Order) {
        val orderGuid = order.guid ?: return
        val args = CancelOrderAlertArgs(
            orderGuid = orderGuid,
            cancelMessage = order.orderCancelMessage,
            orderCode = order.code,
            isFromBonusInfo = false,
            isPaymentVanta = order.payments?.any {
                it.method?.let { paymentMethod ->
                    OrderPaymentMethodMapper.map(false, paymentMethod)?.type is OrderPaymentTypeModel.Type.Vanta &&
                        it.status is PaymentStatus.Successful
                } ?: false
            } ?: false
        )
        // For example, with EnableCancelPromo on, the alert screen opens; with it off, the confirm
        // screen opens with the same args.
        if (isCancelPromoEnabled) {
            navOrderDetail.showCancelOrderAlert(args)
        } else {
            navOrderDetail.showCancelOrderConfirm(args)
        }
    }

    /**
     * With loader true the state is emitted in a coroutine, so this non-suspending method can be
     * called from click handlers. With loader false it is stored in isLoading instead, and the
     * current page is asked to reload so it can read that flag.
     */
    fun setLoading(state: Boolean, loader: Boolean) {
        if (loader) {
            delegateScope.launch {
                loadingMutableState.emit(state)
            }
        } else {
            isLoading = state
            // If any link in this chain is null, isLoading changes but no reload happens.
            delegate?.orderCancelDelegate?.pageActions?.loadCurrentPage()
        }
    }
}
