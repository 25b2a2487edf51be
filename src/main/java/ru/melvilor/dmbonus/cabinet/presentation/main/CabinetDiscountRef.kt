/*
 * Zero-argument callable that opens the cumulative discount screen through the navigator given at
 * construction.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator

internal class CabinetDiscountRef(private val receiver: CumulativeDiscountNavigator) : () -> Unit {
    override operator fun invoke() {
        receiver.openCumulativeDiscount()
    }
}
