/*
 * Suspending wrapper returning the user's product notifications from the view model's notification
 * delegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class ProductNotificationCoroutine(private val viewModel: GoodsListViewModel) {

    suspend fun run() = viewModel.productNotificationDelegate.getUsersProductNotifications()
}
