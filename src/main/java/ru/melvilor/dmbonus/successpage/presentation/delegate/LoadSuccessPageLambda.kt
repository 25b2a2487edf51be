/*
 * Drives the success page load. It marks progress, then loads orders, remaining goods and payment
 * content concurrently inside one coroutine scope, and afterwards either records an error or
 * starts follow-up work. A cancellation is rethrown once the state is back to idle, so it never
 * reaches the error reporter. On success it sends digital cheques and flags card payment for
 * unfinished orders. It also caches the order payment, loads the gift banner and, when
 * recommendations are enabled, launches the shelf loader with the product ids of the loaded
 * orders.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.utils.CallerFinder

class LoadSuccessPageLambda(private val owner: MiniCartViewModel) {
	suspend operator fun invoke() {
		owner.updateLoadState(LoadState.PROGRESS)
		// runCatching also catches cancellation; it is passed on below once the state is reset,
		// so only real failures end up on the error path.
		val result = runCatching {
			// coroutineScope makes a failure in any child cancel its siblings and rethrow here,
			// where runCatching records it as the failure.
			coroutineScope {
				LoadChildrenLambda(owner).invoke(this)
			}
		}
		result.exceptionOrNull()?.let { throwable ->
			if (throwable is CancellationException) {
				owner.updateLoadState(LoadState.IDLE)
				throw throwable
			}
			// Non-cancellation failures are reported together with the located caller before the
			// state is switched to ERROR below.
			owner.errorHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
		}
		if (result.isFailure) {
			owner.isLoading.value = false
			// loadState is stored before updateLoadState is called, so the stored and published
			// states stay the same.
			owner.loadState = LoadState.ERROR
			owner.updateLoadState(LoadState.ERROR)
		} else {
			// This refresh runs on its own in delegateScope and is not awaited.
			owner.delegateScope.launch {
				BonusesRefreshLambda(owner).invoke()
			}
			owner.presenter?.viewModel?.delegateHolder?.digitalChequesDelegate?.sendDigitalCheques()
			owner.isLoading.value = true
			owner.presenter?.viewModel?.delegateHolder?.paymentProcessDelegate?.let { paymentProcessViewModel ->
				paymentProcessViewModel.getOrderViewState()?.orders?.firstOrNull()?.let { firstOrderItem ->
					paymentProcessViewModel.getOrderViewState()?.orders?.firstOrNull()?.let { order ->
						if (order.status == "draft" && !order.orderPaymentMethodIsCash() ||
							order.status == "awaiting_payment" ||
							order.isOnlinePayFailed || order.lastUnpaidReason != null
						) {
							// The flag is set for drafts not paid in cash, orders awaiting
							// payment, failed online payments, or orders with an unpaid reason; &&
							// binds tighter than ||, so the cash check applies only to drafts.
							paymentProcessViewModel.exchanger.setValueForKey(true, "CARD_PAY_RESULT_KEY")
							// The group code, when present, is handed to the payment processor
							// viewed as a ResumePaymentDelegate.
							firstOrderItem.groupCode?.let { groupCode ->
								paymentProcessViewModel.getPaymentProcessor()?.let { paymentProcessor ->
									(paymentProcessor as ResumePaymentDelegate).setGroupCode(groupCode)
								}
							}
						}
					}
				}
			}
			owner.presenter?.viewModel?.delegateHolder?.chooseRepaymentDelegate?.cacheOrderPayment()
			// An ERROR already stored in loadState is kept rather than overwritten with IDLE.
			if (owner.loadState != LoadState.ERROR) {
				owner.loadState = LoadState.IDLE
			}
			owner.presenter?.viewModel?.delegateHolder?.giftBannerDelegate?.load()
			owner.presenter?.viewModel?.delegateHolder?.recommendCarouselDelegate?.let { recommendationDelegate ->
				if (recommendationDelegate.isRecommendationsEnabled.value) {
					recommendationDelegate.presenter?.viewModel?.delegateHolder?.let { sub ->
						val orders = sub.ordersLoadDelegate?.orders
						sub.successPageRecommendationBlockDelegate?.let { successPageRecommendationBlockDelegate ->
							val productIds = orders?.flatMap { it.ids }.orEmpty()
							successPageRecommendationBlockDelegate.productDelegate?.let { productDelegate ->
								successPageRecommendationBlockDelegate.scrollKeeper?.let { scrollKeeper ->
									successPageRecommendationBlockDelegate.delegateScope.launch {
										MayLikeShelfLoader(
											successPageRecommendationBlockDelegate,
											productDelegate,
											productIds,
											scrollKeeper
										).invoke()
									}
								}
							}
						}
					}
				}
			}
			// Publishes the final state, which is IDLE unless loadState already held ERROR.
			owner.updateLoadState(owner.loadState)
		}
	}

	/**
	 * Starts three loaders as children of the caller's scope and waits for all of them. It returns
	 * the payment load's result, which is null when any delegate link is missing.
	 */
	class LoadChildrenLambda(private val owner: MiniCartViewModel) {
		// Orders, remaining goods and payment content are loaded in parallel.
		suspend operator fun invoke(scope: CoroutineScope): Unit? {
			// Only the orders load is moved to ioDispatcher; the other two loaders run in the
			// scope's own context.
			val ordersLoader = scope.async(owner.ioDispatcher) {
				DelayedOrdersFetchLambda(owner).invoke()
			}
			val recommendationsLoader = scope.async {
				RecommendationsUpdateLambda(owner).invoke()
			}
			val paymentLoader = scope.async {
				PaymentStatusUpdateLambda(owner).invoke()
			}
			ordersLoader.await()
			recommendationsLoader.await()
			return paymentLoader.await()
		}

		class DelayedOrdersFetchLambda(private val owner: MiniCartViewModel) {
			suspend operator fun invoke() {
				// Waits 3000 ms before loading orders, and because this loader is awaited, the
				// whole load takes at least that long.
				delay(3000)
				owner.presenter?.viewModel?.delegateHolder?.ordersLoadDelegate?.loadOrders()
			}
		}

		class RecommendationsUpdateLambda(private val owner: MiniCartViewModel) {
			suspend operator fun invoke() {
				owner.presenter?.viewModel?.delegateHolder?.remainingProductsDelegate?.loadRemainingGoods()
			}
		}

		class PaymentStatusUpdateLambda(private val owner: MiniCartViewModel) {
			suspend operator fun invoke(): Unit? {
				return owner.presenter?.viewModel?.delegateHolder?.paymentProcessDelegate?.loadPaymentContent()
			}
		}
	}
}
