/*
 * Holds recycler item state for an NPS scale: the value labels, an optional left and right caption
 * pair, and an optional callback that receives a clicked button's state.
 */
package ru.melvilor.dmbonus.user.feedback.ui.npsscale

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class NpsScaleItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val leftRightTexts: Pair<String, String>? = null,
        val values: List<String>,
        val onClickedItem: ((ButtonItem.State) -> Unit)? = null
    ): RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
