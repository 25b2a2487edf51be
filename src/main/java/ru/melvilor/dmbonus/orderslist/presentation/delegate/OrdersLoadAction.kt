/*
 * Loads one page of the user's orders from the repository for the given offsets, while the payment
 * page reset and a cached-orders load run alongside it. On success the page is merged into the
 * delegate and the parent page is reloaded. On failure the error is reported and logged, the
 * parent page shows a non-fullscreen error with retry, and network or too-many-requests errors
 * start a cached-orders load instead. The shared delegate's loadJob holds the cached-orders job,
 * so it can be cancelled when the request finishes or fails.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyActionFunction
import ru.melvilor.dmbonus.data.user.UserSelfToManyRequestException
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.order.OrderOffsets
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.NetworkErrors
import ru.melvilor.dmbonus.zoo.R

internal class OrdersLoadAction(
    private val delegate: OrdersPagingDelegate,
    private val offsets: OrderOffsets,
    private val page: Int
) {

    /**
     * Resets the payment delegate's page for the attached parent page and does nothing when there
     * is none.
     */
    class InitialLoadAction(private val delegate: OrdersPagingDelegate) {
        suspend operator fun invoke() {
            delegate.parentPage?.let {
                it.page.paymentDelegate.resetPage()
            }
        }
    }

    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            // Started with async so the reset runs during the request; it is awaited before the
            // result is returned, so an exception from it also ends in onFailure.
            val initialLoadAction = async {
                InitialLoadAction(delegate).invoke()
            }

            // The cached-orders job is kept on the delegate so it can be cancelled once the
            // request completes or fails.
            delegate.loadJob = delegate.launchCachedActiveOrdersLoad(true)

            val ordersInteractor = delegate.ordersInteractor
            // Both order flags are true only on the ACTIVE tab; with no parent page the comparison
            // is false.
            val showActiveAndPending = delegate.parentPage?.page?.mode == OrdersListTab.ACTIVE
            val showOnline = showActiveAndPending
            val region = ordersInteractor.regionsRepository.getRegion()

            val orderRepository = ordersInteractor.orderRepository
            val platform = ordersInteractor.getSplitPlatformValue()?.value
            val expandReviewedValue = ordersInteractor.expandReviewedLazy.value
            // The request runs on the repository's IO dispatcher rather than the caller's context.
            val orders = withContext(orderRepository.ioDispatcher) {
                loadMyOrders(
                    orderRepository = orderRepository,
                    showActiveAndPending = showActiveAndPending,
                    showOnline = showOnline,
                    expandReviewed = expandReviewedValue,
                    platform = platform,
                    offsets = offsets,
                    iso = region.iso
                )
            }

            delegate.loadJob?.cancel()

            // Prefers the first order that needs payment with a Mokka payment type, else the first
            // order needing payment: for [A card, B Mokka], both unpaid, B is chosen.
            val orderWithNeedPay = orders
                .orders.filter { it.isNeedPay() }
                .firstOrNull { it.orderPaymentType?.type is OrderPaymentTypeModel.Type.Mokka }
                ?: orders.orders.firstOrNull { it.isNeedPay() }

            // Payment bindings are preloaded only on the ACTIVE tab and only when some order needs
            // payment.
            if (delegate.parentPage?.page?.mode == OrdersListTab.ACTIVE && orderWithNeedPay != null) {
                delegate.ordersCachedPaymentInteractor.loadPaymentBindings(orderWithNeedPay)
            }

            initialLoadAction.await()

            orders
        }
            .onSuccess {
                delegate.mergeOrdersPage(it, page)
                delegate.parentPage?.loadPage(page)
                // Called with a null error on success and with the throwable on failure.
                delegate.logOrdersLoadError(offsets, null)
            }
            .onFailure {
                delegate.errorReporter.reportError(it, CallerFinder.findCaller(), false, true)

                delegate.loadJob?.cancel()

                AppLogger.logException(it)

                val pageViewState = delegate.parentPage?.page
                pageViewState?.also { viewState ->
                    val infinityLiveData = viewState.infinityLiveData
                    val triggerCommunicationsDelegate = viewState.triggerCommunicationsDelegate
                    // Runs only while accessResult is NotRequested, so after it stores Received(0)
                    // and passes it to the consumer, a later failure does not repeat this.
                    if (triggerCommunicationsDelegate.isFeatureEnabled.value &&
                        triggerCommunicationsDelegate.accessResult == AccessResult.NotRequested
                    ) {
                        val accessResult = AccessResult.Received(0)
                        triggerCommunicationsDelegate.accessResult = accessResult
                        triggerCommunicationsDelegate.accessResultConsumer.onAccessResult(accessResult)
                    }
                    infinityLiveData.toPageError(page)
                    // Records page - 1 (page 3 stores 2) and the current item count, which is 0
                    // when no items are loaded.
                    viewState.requestStateHolder.value = RequestState.Error(
                        retryClick = FamilyActionFunction(viewState, 2),
                        message = viewState.resManager.getString2(R.string.general_error),
                        iconResId = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                        page = page - 1,
                        itemCount = viewState.infinityLiveData.value?.items?.size.orZeroInt(),
                        fullScreen = false
                    )
                }

                delegate.logOrdersLoadError(offsets, it)

                // Only network errors and UserSelfToManyRequestException start another
                // cached-orders load, passing false; other failures leave just the error state.
                if (NetworkErrors.isNetworkError(it) || it is UserSelfToManyRequestException) {
                    delegate.loadJob = delegate.launchCachedActiveOrdersLoad(false)
                }
            }
    }

}
