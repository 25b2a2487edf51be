/*
 * Maps a list index to mapper applied to that element; for items [a, b], invoke(1) returns
 * mapper(b).
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

class LazyIndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
