/*
 * Maps a list index to callback applied to that element; out-of-range indices throw.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

class LazyIndexedItemCallback(
    private val callback: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = callback(items[index])
}
