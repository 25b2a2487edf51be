/*
 * Orders file entries by sizeMb, largest first, because the compareValues arguments are swapped.
 */
package ru.melvilor.dmbonus.services.apm

class FileInfoSizeComparator: Comparator<FileInfoItem> {
    override fun compare(
        o1: FileInfoItem,
        o2: FileInfoItem
    ): Int {
        return compareValues(o2.sizeMb, o1.sizeMb)
    }
}
