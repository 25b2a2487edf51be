/*
 * Wraps a FiltersDelegate as a one-argument function that passes filterId straight to its
 * goToRange.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

internal class FiltersDelegateAddFilterToList4(private val receiver: FiltersDelegate) : Function1<String, Unit> {
    override fun invoke(filterId: String) = receiver.goToRange(
        filterId
    )
}
