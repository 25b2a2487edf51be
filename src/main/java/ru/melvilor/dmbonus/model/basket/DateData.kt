/*
 * Groups delivery type variants together with one variant marked as most suitable.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant

data class DateData(
        val periods: List<DeliveryTypeVariant>,
        val mostSuitable: DeliveryTypeVariant
)
