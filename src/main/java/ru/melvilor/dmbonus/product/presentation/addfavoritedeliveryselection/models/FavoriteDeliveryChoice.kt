/*
 * Closed set of the three delivery methods the selection sheet can publish, as singleton objects.
 */
package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.models

internal sealed class FavoriteDeliveryChoice {
    object ShopChoice : FavoriteDeliveryChoice()
    object CourierChoice : FavoriteDeliveryChoice()
    object PosChoice : FavoriteDeliveryChoice()
}
