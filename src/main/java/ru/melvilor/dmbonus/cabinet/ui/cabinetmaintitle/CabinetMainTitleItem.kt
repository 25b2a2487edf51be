/*
 * Defines the contract for the cabinet title row: a View that renders a State, and an immutable
 * State that the recycler adapter uses as an item. It carries the title texts, icon, an optional
 * login button and an optional settings click handler.
 */
package ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CabinetMainTitleItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(

        val id: String,
        val genderIcon: ImageValue,
        val title: String,
        val subTitle: String?,
        val titleTextAppearance: Int,
        val loginButton: ButtonItem.State?,
        val onSettingsButtonClick: (() -> Unit)?

    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
