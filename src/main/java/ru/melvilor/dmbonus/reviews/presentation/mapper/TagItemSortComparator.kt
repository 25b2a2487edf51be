/*
 * Sorts tag states by a key taken from ReviewsItemMapper.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.uikit.tag.TagItem

// Orders tags by their sort key, highest first.
class TagItemSortComparator(val mapper: ReviewsItemMapper) : Comparator<TagItem.State> {
    override fun compare(a: TagItem.State?, b: TagItem.State?): Int {
        // Reading the keys crosswise reverses the order: keys 3 and 5 give compareValues(5, 3), so
        // 5 comes first, and a null tag sorts last.
        val aVal = b?.let(mapper::tagSortOrder)
        val bVal = a?.let(mapper::tagSortOrder)
        return compareValues(aVal, bVal)
    }
}
