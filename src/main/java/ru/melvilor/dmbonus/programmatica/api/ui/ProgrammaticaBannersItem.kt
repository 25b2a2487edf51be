/*
 * Describes the recycler item for programmatic banners. State holds a placement and an id, random
 * by default, which provideId returns as the item's identity. View is the contract a view uses to
 * bind it.
 */
package ru.melvilor.dmbonus.programmatica.api.ui

import com.melvilor.recycli.adapters.RecyclerItem
import java.util.UUID
import ru.melvilor.dmbonus.programmatica.api.BannerPlacement

class ProgrammaticaBannersItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String = UUID.randomUUID().toString(),
        val placement: BannerPlacement,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
