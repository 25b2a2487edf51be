/*
 * Describes the header row of the prize list: an app bar state and a screen title state. The id
 * keys the row, and withView returns null.
 */
package ru.melvilor.dmbonus.promocoins.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class PromocoinsPrizesHeaderItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val toolbar: AppbarV2Item.State,
        val title: DmTextItem.State
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
