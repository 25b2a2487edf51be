/*
 * Wraps an amount that may be null.
 */
package ru.melvilor.dmbonus.domain.acts.model

import java.math.BigDecimal

class Money(
    val amount: BigDecimal?,
)
