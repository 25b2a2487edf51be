/*
 * Turns a FiltersDelegate into a no-argument callback that calls its onFilterClearClick each time.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

internal class FiltersDelegateGetFilterSecondState1_4(private val receiver: FiltersDelegate) : Function0<Unit> {
    override fun invoke() = receiver.onFilterClearClick()
}
