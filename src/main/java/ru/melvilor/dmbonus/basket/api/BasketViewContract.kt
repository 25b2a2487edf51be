package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.ScreenController

/**
 * Basket view contract
 */
interface BasketViewContract {

    /** The view the block reports to; null while none is attached. */
    var view: BasketView?

    /** True while a request of the block runs. */
    var isLoading: Boolean

    /**
     * isRefreshing is read-only here. setOnRetry registers the handler for retry requests.
     */
    interface BasketView : ScreenController.ScreenListener {

        val isRefreshing: Boolean

        fun showContent()

        fun setOnRetry(onRetry: () -> Unit)

        /** Asks the user to confirm, then runs action. */
        fun showConfirmDialog(action: () -> Unit)
    }
}
