/*
 * Holds the recycler item state for the deep discount block and the view contract that renders it.
 */
package ru.melvilor.dmbonus.catalog.ui.deepdiscount

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem

class DeepDiscountItem {
    interface View {
        fun bindState(state: State)
    }

    /**
     * isCollapsed is mutable so the view can mark this same state object as expanded, and a later
     * bind keeps it open.
     */
    data class State(
        val id: String,
        val timerState: CustomizedTimerItem.State,
        val descText: CharSequence?,
        val showMoreClicked: () -> Unit,
        var isCollapsed: Boolean = true,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id
    }
}
