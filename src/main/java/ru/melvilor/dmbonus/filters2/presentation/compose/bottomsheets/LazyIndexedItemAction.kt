/*
 * Maps a list index to action applied to that element; out-of-range indices throw.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

class LazyIndexedItemAction(
    private val action: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = action(items[index])
}
