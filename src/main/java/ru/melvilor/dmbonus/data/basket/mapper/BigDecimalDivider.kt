/*
 * Divides incoming values by a divisor that must be assigned before divideBy runs.
 */
package ru.melvilor.dmbonus.data.basket.mapper

import java.math.BigDecimal

import ru.melvilor.dmbonus.ext.orZero

class BigDecimalDivider {

    lateinit var divisor: BigDecimal

    fun divideBy(decimal: BigDecimal?): BigDecimal {
        return decimal.orZero().divide(divisor)
    }
}
