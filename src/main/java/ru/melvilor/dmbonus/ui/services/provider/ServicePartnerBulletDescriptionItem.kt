package ru.melvilor.dmbonus.ui.services.provider

import com.melvilor.recycli.adapters.RecyclerItem

class ServicePartnerBulletDescriptionItem {

    /**
     * Row state; provideId returns id, which identifies this row in the list.
     */
    data class State(val id : String, val text: String) : RecyclerItem {

        // Runs the interface default, then always reports no bound view class
        override fun withView(): Class<out Any>? {
            super.withView()
            return null
        }

        override fun provideId() = id
    }

    interface View {
        fun bind(state : State)
    }
}
