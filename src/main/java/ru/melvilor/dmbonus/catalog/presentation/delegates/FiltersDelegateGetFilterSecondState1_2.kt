/*
 * Turns a FiltersDelegate into a no-argument callback that calls its gotoGoodsFilter.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

internal class FiltersDelegateGetFilterSecondState1_2(private val receiver: FiltersDelegate) : Function0<Unit> {
    override fun invoke() = receiver.gotoGoodsFilter()
}
