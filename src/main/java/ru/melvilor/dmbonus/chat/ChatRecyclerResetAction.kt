/*
 * Puts a default item animator on the fragment's recycler view, stops any running scroll, then
 * scrolls the fragment to the given position.
 */
package ru.melvilor.dmbonus.chat

import androidx.recyclerview.widget.DefaultItemAnimator

internal class ChatRecyclerResetAction(private val fragment: ChatFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val recyclerView = fragment.recyclerView
        recyclerView?.itemAnimator = DefaultItemAnimator()
        // Stopping first keeps an ongoing fling from carrying on past the jump.
        recyclerView?.stopScroll()
        fragment.scrollToPosition(position)
    }
}
