/*
 * Fetches the user's product notifications through the delegate.
 */
package ru.melvilor.dmbonus.goodslist.search

internal suspend fun SearchGoodsListViewModel.loadProductNotifications() =
    productNotificationDelegate.getUsersProductNotifications()
