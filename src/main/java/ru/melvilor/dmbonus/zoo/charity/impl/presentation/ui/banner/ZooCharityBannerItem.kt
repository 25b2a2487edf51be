/*
 * Describes one banner entry for a recycler list: State holds the banner's id, layout modifier,
 * background image, title, subtitle, button color and optional click callback, and a View renders
 * it through bindState.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier

class ZooCharityBannerItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val modifier: Modifier = Modifier(),
        val backgroundImageValue: ImageValue,
        val title:String,
        val subTitle: String,
        val backgroundButtonFill: ColorValue,
        val onClick: (() -> Unit)? = null,
    ): RecyclerItem {

        /**
         * The item's identity in the list is its id string.
         */
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }
}
