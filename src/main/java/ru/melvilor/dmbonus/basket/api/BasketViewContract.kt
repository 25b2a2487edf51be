package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.ScreenController

/**
 * Basket view contract
 */
interface BasketViewContract {

    /**
     * isRefreshing is read-only here. setOnRetry registers the handler for retry requests.
     */
    interface BasketView : ScreenController.ScreenListener {

        val isRefreshing: Boolean

        fun showContent()

        fun setOnRetry(onRetry: () -> Unit)
    }
}
