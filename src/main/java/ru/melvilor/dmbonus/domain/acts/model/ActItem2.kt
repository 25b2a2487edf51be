package ru.melvilor.dmbonus.domain.acts.model

import java.math.BigDecimal

/**
 * Amounts in price and totalPrice may be null inside Money, while vatAmount is always set.
 */
class ActItem2(
    val code: String,
    val name: String,
    val quantity: Int,           //количество
    val price: Money,      //цена
    val totalPrice: Money,   // цена * количество
    val vat: VatRate,         // ключ ставки НДС
    val vatAmount: BigDecimal,         //сумма НДС
)
