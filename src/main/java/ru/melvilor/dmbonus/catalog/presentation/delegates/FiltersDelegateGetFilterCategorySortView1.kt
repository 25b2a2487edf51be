/*
 * Turns a FiltersDelegate into a no-argument callback that calls its gotoGoodsFilter on each
 * invocation.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

internal class FiltersDelegateGetFilterCategorySortView1(private val receiver: FiltersDelegate) : Function0<Unit> {
    override fun invoke() = receiver.gotoGoodsFilter()
}
