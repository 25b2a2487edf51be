/*
 * Pairs a nullable cart error with the analytics data of a checked promocode.
 */
package ru.melvilor.dmbonus.domain.promocodes.model

import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel

data class PromocodeModel(
    val error: CartErrorModel?,
    val actualPromoCodes: AnalyticsPromocodeModel,
)
