/*
 * Describes one collapsible list row as data. State bundles the states of four nested sections
 * (header, info, interactive, art) with a background gradient and a flag, and any View
 * implementation receives the whole State at once through bindState.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse

import android.graphics.drawable.GradientDrawable

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.artbanner.ZooCharityArtBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.header.ZooCharityListHeaderItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.info.ZooCharityInfoBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.interactive.ZooCharityInteractiveBannerItem

class ZooCharityCollapseItem {

    interface View {

        fun bindState(state: State)
    }

    /**
     * isCollapse controls which sections are visible and which background is used, and gradient is
     * applied only while it is true.
     */
    data class State(
        val id: String,
        val headerState: ZooCharityListHeaderItem.State,
        val infoBannerState: ZooCharityInfoBannerItem.State,
        val interactiveBannerItemState: ZooCharityInteractiveBannerItem.State,
        val artBannerState: ZooCharityArtBannerItem.State,
        val gradient: GradientDrawable,
        val isCollapse: Boolean
    ) : RecyclerItem {

        /**
         * The row's identity comes straight from id, so two States with equal ids report the same
         * identity.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
