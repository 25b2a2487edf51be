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
    override val isRefreshing: Boolean
        get() = !viewModel.delegateHolder.instorePlusDelegate.isEnabled()

    /**
     * The checkout asks no confirmation: the action runs as a retry does, if the action delegate
     * allows it.
     */
    override fun showConfirmDialog(action: () -> Unit) {
        viewModel.delegateHolder.safeClickDelegate.runIfAllowed(action)
    }
}
