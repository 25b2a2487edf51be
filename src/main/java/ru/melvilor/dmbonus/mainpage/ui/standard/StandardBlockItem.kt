/*
 * Describes one block of a list: its content, background, paddings, optional header and footer
 * button, and an optional onView callback. The nested View interface is what a view implements to
 * receive a State.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mainpage.ui.standard.header.HeaderStandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockBackgroundState
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class StandardBlockItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val contentState: RecyclerContainerItem.State,
        val backgroundState: StandardBlockBackgroundState = StandardBlockBackgroundState(),
        val paddingsState: StandardBlockPaddingsState = StandardBlockPaddingsState.Default,
        val headerState: HeaderStandardBlockItem.State? = null,
        val footerButtonState: ButtonItem.State? = null,
        val onView: (() -> Unit)? = null
    ) : RecyclerItem {

        /**
         * True only when a header state exists and its title still has text after trimming, so a
         * title of "  " gives false. StandardBlockItemView uses this to decide both whether the
         * header shows and where the content is anchored.
         */
        val isVisibleHeader: Boolean
            get() = headerState != null && headerState.title.text.trim().isNotEmpty()

        /**
         * The recycler uses the block id as the item's identity.
         */
        override fun provideId() = id
    }
}
