/*
 * Turns a list of items into attach listeners keyed by item id, so the adapter can report when
 * chosen items' views enter or leave the window. The callback both picks the items and receives
 * each event.
 */
package ru.melvilor.dmbonus.uikit.base.recycler

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Told when the views of chosen items of a list enter and leave the window: [position] counts only
 * the chosen items, [absolutePosition] is the index in the whole list.
 */
interface AttachItemViewToWindowCallback {
    /**
     * counter is the number of items chosen so far, and it becomes this item's position if the
     * method returns true.
     */
    fun isNeedCreateCallback(counter: Int, absolutePosition: Int, item: RecyclerItem): Boolean
    fun onAttachViewToWindow(position: Int, absolutePosition: Int, item: RecyclerItem)
    fun onDetachViewToWindow(position: Int, absolutePosition: Int, item: RecyclerItem)
}

fun AttachItemViewToWindowCallback.getAttachListeners(items: List<RecyclerItem>?): Map<String, RecyclerAdapter.AttachListener>? {
    return if (items?.isNotEmpty() == true) {
        var counter = 0
        val map: LinkedHashMap<String, RecyclerAdapter.AttachListener> = LinkedHashMap()
        items.forEachIndexed { index, recyclerItem ->
            if (isNeedCreateCallback(counter = counter, absolutePosition = index, item = recyclerItem)) {
                map[recyclerItem.provideId()] = object : RecyclerAdapter.AttachListener {

                    // Copies counter before it is incremented, so with items A, B, C where B is
                    // not chosen, C reports position 1 and absolute position 2.
                    val position: Int = counter
                    val absolutePosition: Int = index
                    val item: RecyclerItem = recyclerItem

                    override fun onViewAttachedToWindow() {
                        this@getAttachListeners.onAttachViewToWindow(position = position, absolutePosition = absolutePosition, item = item)
                    }

                    override fun onViewDetachedFromWindow() {
                        this@getAttachListeners.onDetachViewToWindow(position = position, absolutePosition = absolutePosition, item = item)
                    }

                }
                counter++
            }
        }
        // Returns null rather than an empty map, the same as for a null or empty list.
        if (map.isEmpty()) null else map
    } else {
        null
    }

}
