/*
 * A closed choice between a paid and a free tariff, held as singletons.
 */
package ru.melvilor.dmbonus.model.domain.payment

sealed interface PaymentMokkaTariff {
    object MokkaPaid: PaymentMokkaTariff
    object MokkaFree: PaymentMokkaTariff
}
