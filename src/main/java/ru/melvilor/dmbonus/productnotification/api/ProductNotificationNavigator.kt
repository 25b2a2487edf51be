/*
 * Declares how callers open the product availability notification for a product, with auth and
 * size-selection flags.
 */
package ru.melvilor.dmbonus.productnotification.api

interface ProductNotificationNavigator {
    fun openProductNotification(afterAuth: Boolean, productTitle: String, productId: String, isSizeSelection: Boolean)
}
