/*
 * Sorts directory entries from largest sizeMb to smallest by passing o2 before o1 to
 * compareValues.
 */
package ru.melvilor.dmbonus.services.apm

class DirectorySizeDescendingComparator: Comparator<DirectoryInfoItem> {
    override fun compare(
        o1: DirectoryInfoItem,
        o2: DirectoryInfoItem
    ): Int {
        return compareValues(o2.sizeMb, o1.sizeMb)
    }
}
