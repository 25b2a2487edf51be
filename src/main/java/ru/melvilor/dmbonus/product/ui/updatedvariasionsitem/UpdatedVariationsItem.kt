/*
 * Groups the state and view contract of a variation list item. Its State is a RecyclerItem keyed
 * by id that carries an optional title and radio-box states.
 */
package ru.melvilor.dmbonus.product.ui.updatedvariasionsitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem

class UpdatedVariationsItem {

    data class State(
        val id: String,
        val titleText: String = "",
        val variantsSelectable: List<RadioBoxItem.State>
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
