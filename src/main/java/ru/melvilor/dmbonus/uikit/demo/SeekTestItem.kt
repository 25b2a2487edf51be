/*
 * Describes the seek-bar demo item. Its progress and alpha are var because the bound view writes
 * slider changes back into them.
 */
package ru.melvilor.dmbonus.uikit.demo

import com.melvilor.recycli.adapters.RecyclerItem

class SeekTestItem {

    data class State(
        val id: String,
        var progress: Int = 0,
        var alpha: Float = 0f,
        val onChangeProgress: ((Int, Float) -> Unit)? = null
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
