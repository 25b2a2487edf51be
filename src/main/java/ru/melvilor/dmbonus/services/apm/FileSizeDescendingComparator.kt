/*
 * Sorts file entries from largest sizeMb to smallest by passing o2 before o1 to compareValues.
 */
package ru.melvilor.dmbonus.services.apm

class FileSizeDescendingComparator: Comparator<FileInfoItem> {
    override fun compare(
        o1: FileInfoItem,
        o2: FileInfoItem
    ): Int {
        return compareValues(o2.sizeMb, o1.sizeMb)
    }
}
