package com.melvilor.recycli.adapters

/** Something a list does to itself, handed to [RecyclerAdapter.bindAction]. */
sealed class RecyclerAction {

    /** Scrolls to the row with [item]'s id. */
    class SearchFocusAction(val item: RecyclerItem) : RecyclerAction()

    /** Scrolls to [position], the top by default. */
    class RecyclerScrollAction(val smooth: Boolean = true, val position: Int = 0) : RecyclerAction()
}
