/*
 * Suspending navigation to the basket list or success page, with optional data.
 */
package ru.melvilor.dmbonus.basket.api

interface BasketNavigator {

    enum class BasketScreen {
        BASKET_LIST,
        SUCCESS_PAGE
    }

    suspend fun navigateTo(
        screen: BasketScreen,
        data: String? = null,
        isForResult: Boolean = false
    )
}
