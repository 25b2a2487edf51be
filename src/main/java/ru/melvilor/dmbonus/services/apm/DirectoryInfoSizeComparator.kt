/*
 * Orders directory entries by sizeMb, largest first, because the arguments to compareValues are
 * swapped.
 */
package ru.melvilor.dmbonus.services.apm

class DirectoryInfoSizeComparator: Comparator<DirectoryInfoItem> {
    override fun compare(
        o1: DirectoryInfoItem,
        o2: DirectoryInfoItem
    ): Int {
        return compareValues(o2.sizeMb, o1.sizeMb)
    }
}
