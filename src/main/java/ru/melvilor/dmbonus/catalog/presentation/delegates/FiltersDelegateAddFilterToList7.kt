package ru.melvilor.dmbonus.catalog.presentation.delegates

/**
 * Callback that forwards its string unchanged to FiltersDelegate.goToRange.
 */
internal class FiltersDelegateAddFilterToList7(private val receiver: FiltersDelegate) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.goToRange(
        p1
    )
}
