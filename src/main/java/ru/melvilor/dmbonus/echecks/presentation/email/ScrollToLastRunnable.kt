package ru.melvilor.dmbonus.echecks.presentation.email

import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.orZeroInt

internal class ScrollToLastRunnable(private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        // childCount counts attached views, not adapter items. With no layout manager the target
        // is 0.
        val lastElementIndex = recyclerView.layoutManager?.childCount.orZeroInt()
        recyclerView.smoothScrollToPosition(lastElementIndex)
    }
}
