/*
 * Row state for a tap target: an adapter id and a callback taking tap coordinates in whole pixels,
 * which TooltipTesterItemView invokes.
 */
package ru.melvilor.dmbonus.uikit.tooltip

import com.melvilor.recycli.adapters.RecyclerItem

class TooltipTesterItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val onClick: ((x: Int, y: Int) -> Unit)
    ): RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame( item )
        }

    }

}
