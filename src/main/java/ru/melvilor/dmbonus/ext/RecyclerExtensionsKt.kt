/*
 * RecyclerView helpers that tolerate null and out-of-range input: comparing item contents, turning
 * off change animations, looking up view types and scrolling.
 */
package ru.melvilor.dmbonus.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Two nulls are equal, and a null never equals a non-null item.
 */
fun RecyclerItem?.areContentsEqual(other: RecyclerItem?) =
    when {
        this == null -> other == null
        other == null -> false
        else -> this.areContentsTheSame(other)
    }

fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun RecyclerView.Adapter<*>.getItemViewTypeOrNull(position: Int): Int? {
    return if (position in 0 until itemCount) {
        getItemViewType(position)
    } else {
        null
    }
}

fun RecyclerView.scrollToValidPosition(position: Int) {
    val adapterSize = adapter?.itemCount ?: 0
    if (adapterSize != 0 && position in 0 until adapterSize) {
        // The scroll task is posted to the view's message queue, so it runs after this call
        // returns, not during it.
        post(ScrollToPositionTask(this, position))
    }
}
