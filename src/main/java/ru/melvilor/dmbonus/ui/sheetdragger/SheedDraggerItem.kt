/*
 * Describes the sheet dragger row as recycler data: State carries its id, an optional click
 * callback and a height, and View binds one State.
 */
package ru.melvilor.dmbonus.ui.sheetdragger

import com.melvilor.recycli.adapters.RecyclerItem

open class SheedDraggerItem {

    data class State(
        val id: String = "dragger",
        val draggerClicked: (() -> Unit)? = null,
        val heightInDp: Int = 52,
    ) : RecyclerItem {
        override fun withView(): Class<out Any?>? = null
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
