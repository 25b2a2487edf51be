/*
 * Wraps a BasketPaymentState so it can be passed along as dataPassRepository.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.basket.BasketPaymentState

class BasketDataPassHolder(
    val dataPassRepository: BasketPaymentState
)
