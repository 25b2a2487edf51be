package ru.melvilor.dmbonus.ui.social

import com.melvilor.recycli.adapters.RecyclerItem

class SocialContainerItem {

    /**
     * isVisible defaults to true; the view invokes clicked whenever the whole container is tapped.
     */
    data class State(val id : String, val clicked : () -> Unit, val isVisible : Boolean = true) : RecyclerItem {

        // Runs the interface default, then always reports no bound view class
        override fun withView(): Class<out Any>? {
            super.withView()
            return null
        }

        override fun provideId() = id

    }

    interface View {

        fun bindState(state: State)
    }
}
