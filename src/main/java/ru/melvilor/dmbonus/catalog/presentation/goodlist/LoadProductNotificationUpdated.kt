/*
 * Fetches the user's product notifications via the delegate, returning its Result so callers
 * handle failure.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.model.ProductNotificationModel as ProductNotification

internal suspend fun CatalogGoodsListViewModel.loadProductNotificationUpdated(): Result<List<ProductNotification>> {
    return productNotificationDelegate.getUsersProductNotifications()
}
