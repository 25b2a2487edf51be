/*
 * Declares one recycler row state with a fixed id, and the view contract that receives it.
 */
package ru.melvilor.dmbonus.ui.express.success

import com.melvilor.recycli.adapters.RecyclerItem

object ExpressSuccessItem {

    object State: RecyclerItem {
        override fun provideId(): String = "ExpressSuccessItemState"//recycler.RecyclerItem
    }

    interface View {
        fun bindState(state: ExpressSuccessItem.State)//ExpressSuccessItem.View
    }
}
