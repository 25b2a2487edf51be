/*
 * Turns a FiltersDelegate into a no-argument callback that calls its gotoSortSelection.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

internal class FiltersDelegateGetFilterSecondState1_1(private val receiver: FiltersDelegate) : Function0<Unit> {
    override fun invoke() = receiver.gotoSortSelection()
}
