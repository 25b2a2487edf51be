/*
 * Maps a list index to handler applied to that element; out-of-range indices throw.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

class LazyIndexedItemHandler(
    private val handler: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = handler(items[index])
}
