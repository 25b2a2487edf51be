package ru.melvilor.dmbonus.echecks.presentation.email

import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.orZeroInt

internal class ScrollToLastRunnable(private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        // itemCount counts adapter items, so the last position is itemCount - 1. With no layout
        // manager the target is 0.
        val lastElementIndex = (recyclerView.layoutManager?.itemCount.orZeroInt() - 1).coerceAtLeast(0)
        recyclerView.smoothScrollToPosition(lastElementIndex)
    }
}
