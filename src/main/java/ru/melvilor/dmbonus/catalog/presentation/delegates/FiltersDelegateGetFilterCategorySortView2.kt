/*
 * Turns a FiltersDelegate into a no-argument callback that calls its gotoSortSelection on each
 * invocation.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

internal class FiltersDelegateGetFilterCategorySortView2(private val receiver: FiltersDelegate) : Function0<Unit> {
    override fun invoke() = receiver.gotoSortSelection()
}
