/*
 * Builds a map from item id to an attach/detach listener for a list of recycler items, creating
 * one only for items that `isNeedCreateCallback` accepts and forwarding both events to this
 * callback's handlers with the item's positions.
 */
package ru.melvilor.dmbonus.ui.recycler

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

// region Экстеншены

fun AttachItemViewToWindowCallback.getAttachListeners(items: List<RecyclerItem>?): Map<String, RecyclerAdapter.b_2>? = items?.let {
    if (items.isNotEmpty()) {
        val result = mutableMapOf<String, RecyclerAdapter.b_2>()
        var position = 0
        // `absolutePosition` is the index in the whole list, while `position` counts only accepted
        // items: for [A, B, C] with A and C accepted, C gets position 1 and absolute position 2.
        for ((absolutePosition, item) in items.withIndex()) {
            if (isNeedCreateCallback(position, absolutePosition, item)) {
                // Items with the same `provideId()` share one map key, so the later item's
                // listener replaces the earlier one.
                result[item.provideId()] = object : RecyclerAdapter.b_2 {
                    // Copies the counter's current value, so the increment below does not change
                    // what this listener reports.
                    val position = position
                    val absolutePosition = absolutePosition
                    val item = item
                    override fun onViewAttachedToWindow() {
                        onAttachViewToWindow(position, absolutePosition, item)
                    }

                    override fun onViewDetachedFromWindow() {
                        onDetachViewToWindow(position, absolutePosition, item)
                    }

                }
                position++
            }
        }
        // Returns null, not an empty map, when no item got a listener, matching the null result
        // for a null or empty list.
        return@let if (result.isNotEmpty()) result else null
    } else {
        return@let null
    }
}

// endregion
