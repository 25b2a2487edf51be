/*
 * Defines the contract a denomination selector view implements and the immutable state it binds:
 * tag states, a text field state and the isOtherSelected flag, with the id returned as the list
 * item's identity.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class DenominationSelectorItem {

    interface View {
        fun bindState(state: DenominationSelectorItem.State)
    }

    data class State(
        val id: String,
        val tagList: List<TagItem.State>,
        val textField: TextFieldItem.State,
        val isOtherSelected: Boolean,
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

}
