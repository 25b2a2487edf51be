/*
 * Reorders row-ordered items into column order within each block of rows × visibleColumns items.
 */
package ru.melvilor.dmbonus.mapper.brands.sort

fun <Item : Any> List<Item>.sortTricky(
    visibleColumns: Int,
    rows: Int
): List<Item> {
    return mapIndexed { index, item ->
        val newIndex = (index % (rows * visibleColumns) / visibleColumns) + (index % visibleColumns) * rows + ((index / (rows * visibleColumns) * (rows * visibleColumns)))
        newIndex to item
    }.toMap().toSortedMap().values.toList()
}
