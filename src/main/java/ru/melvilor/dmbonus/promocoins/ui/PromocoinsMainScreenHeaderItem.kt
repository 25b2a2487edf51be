/*
 * Defines the contract for the promocoins main screen header. State is a RecyclerItem that carries
 * the image, text, button, toolbar, an optional ads label and an optional background tint. A View
 * takes that State through bindState.
 */
package ru.melvilor.dmbonus.promocoins.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class PromocoinsMainScreenHeaderItem {

    data class State(
        val id: String,
        val image: ImageValue,
        val text: DmTextItem.State,
        val button: ButtonItem.State,
        val toolbar: AppbarV2Item.State,
        val ads: AdsLabelItem.State?,
        val backgroundTint: Int?
    ): RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
