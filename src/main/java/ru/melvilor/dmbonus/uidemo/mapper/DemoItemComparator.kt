/*
 * Sorts ItemType so every UiKitElementType precedes every AdditionalType; same-subtype pairs
 * compare as 0, so a stable sort keeps their original order.
 */
package ru.melvilor.dmbonus.uidemo.mapper

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType

class DemoItemComparator(
    private val resources: MapperResources
) : Comparator<ItemType> {
    override fun compare(o1: ItemType, o2: ItemType): Int {
        val order1 = when (o1) {
            is ItemType.UiKitElementType -> 0
            is ItemType.AdditionalType -> 1
        }
        val order2 = when (o2) {
            is ItemType.UiKitElementType -> 0
            is ItemType.AdditionalType -> 1
        }

        return compareValues(order1, order2)
    }
}
