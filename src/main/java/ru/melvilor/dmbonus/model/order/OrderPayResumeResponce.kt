/*
 * Pairs a payment link with an order; either one may be null.
 */
package ru.melvilor.dmbonus.model.order

import ru.melvilor.dmbonus.model.basket.PaymentLink

data class OrderPayResumeResponce(val link: PaymentLink?, val order: Order?)
