/*
 * Declares a spacer list item whose State holds no data and whose view binds nothing.
 */
package ru.melvilor.dmbonus.ui.regionitem

import com.melvilor.recycli.adapters.RecyclerItem

public class SpaceRegionItem {
    interface View {
        fun bindState(state: State)
    }

    class State : RecyclerItem {
        override fun provideId() = ""
    }
}
