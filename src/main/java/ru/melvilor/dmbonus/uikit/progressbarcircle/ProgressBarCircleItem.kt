/*
 * Input for a circular progress indicator: icon resource, target progress and optional starting
 * progress, as a RecyclerItem keyed by id, plus the View interface that binds it.
 */
package ru.melvilor.dmbonus.uikit.progressbarcircle

import com.melvilor.recycli.adapters.RecyclerItem

class ProgressBarCircleItem {
    data class State(
        val id: String,
        val progressImage: Int,
        val progress: Int,
        val previousProgress: Int? = null,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
