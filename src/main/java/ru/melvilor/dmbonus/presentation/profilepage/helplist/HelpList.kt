/*
 * Declares the contract for a screen that renders a prepared list of recycler items.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist

import com.melvilor.recycli.adapters.RecyclerItem

interface HelpList {

    interface View {
        fun bindState(state: List<RecyclerItem>)
    }
}
