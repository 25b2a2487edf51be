/*
 * Footer state holding the tap callback, and the view contract that receives it.
 */
package ru.melvilor.dmbonus.basemaps.ui

class BaseSelectMapFooterItem {

    data class State(
            val onClick: (BasketStoreClickState) -> Unit
    )

    interface View {

        fun bindState(state: State)
    }
}
