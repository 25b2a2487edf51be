/*
 * Marks a blank spacer row that carries no data; every instance returns the same constant id.
 */
package ru.melvilor.dmbonus.selectlocation.ui

import com.melvilor.recycli.adapters.RecyclerItem

class SpaceRegionItem {
    class State : RecyclerItem {
        override fun provideId(): String = ""
    }

    interface View {
        fun bindState(state: State)
    }
}
