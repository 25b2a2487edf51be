package ru.melvilor.dmbonus.checkout.presentation.checkout

import ru.melvilor.dmbonus.basket.api.BasketViewContract
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState

class BasketActionsProvider(private val viewModel: CheckoutViewModel) : BasketViewContract.BasketView {
    override fun reload() {
    }

    override fun onSuccess() {
    }

    override fun setOnRetry(action: () -> Unit) {
        // The retry action runs only if the action delegate allows it.
        viewModel.delegateHolder.safeClickDelegate.runIfAllowed(action)
    }

    override fun showContent() {
        // Showing content re-requests checkout with CardError as the reason.
        viewModel.requestState(CheckoutErrorState.CardError)
    }

    /**
     * Reports refreshing whenever instore-plus is disabled.
     */
    override fun isRefreshing(): Boolean = !viewModel.delegateHolder.instorePlusDelegate.isEnabled()
}
