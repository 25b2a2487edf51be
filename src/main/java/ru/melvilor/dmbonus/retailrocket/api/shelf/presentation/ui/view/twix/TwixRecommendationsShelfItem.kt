/*
 * Describes one recommendations shelf: a title, two optional recycler container states and a
 * modifier, along with a View contract that binds this state.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier

class TwixRecommendationsShelfItem {
    data class State(
        val id: String,
        val title: String,
        val secondShelfState: RecyclerContainerItem.State?,
        val firstShelfState: RecyclerContainerItem.State?,
        val modifier: Modifier?
    ) : RecyclerItem {
        /**
         * The recycler item reports the id string as its identity.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
