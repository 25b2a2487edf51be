package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem

// Orders disabled states after the available ones (false sorts before true).
internal class DisabledLastComparator<T> : Comparator<T> {
    /**
     * Only DISABLED counts, so all other states compare equal and keep their order under a stable
     * sort. Elements that are not RadioImageItem.State fail the cast.
     */
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as RadioImageItem.State).availabilityState == RadioImageItem.AvailableState.DISABLED,
            (b as RadioImageItem.State).availabilityState == RadioImageItem.AvailableState.DISABLED
        )
    }
}
