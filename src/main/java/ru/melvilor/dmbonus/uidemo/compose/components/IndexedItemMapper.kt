package ru.melvilor.dmbonus.uidemo.compose.components

import kotlin.jvm.internal.Lambda

/** Maps a list position to the transformed item at that position. */
class IndexedItemMapper(
    val transform: Function1<Any?, Any?>,
    val items: List<Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        // The argument must be a Number within the bounds of items. Otherwise the cast or the
        // lookup throws.
        val index = (argument as Number).toInt()
        val item = items[index]
        return transform.invoke(item)
    }
}
