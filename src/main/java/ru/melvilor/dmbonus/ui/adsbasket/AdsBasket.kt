/*
 * Describes an ad banner item for a recycler list. Its State holds the image URL, the banner,
 * optional size values and a click callback, and it takes part in visibility tracking through
 * VisibilityItem. The View contract receives each State.
 */
package ru.melvilor.dmbonus.ui.adsbasket

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class AdsBasket {

    data class State(
        val id: String,
        val imgUrl: String,
        val banner : Banner,
        val w: Int? = null,
        val h: Int? = null,
        override val trackableState: ViewState,
        val bannerClicked: (Banner) -> Unit,
        val onBannerLoaded: ((Int, Int) -> Unit)? = null
    ) : VisibilityItem {
        /**
         * The recycler identifies this item by the id field.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        /**
         * Uses VisibilityItem's comparison instead of the data class equality, which would compare
         * every field, including the lambdas.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super<VisibilityItem>.areContentsTheSame(item)
        }
    }

    interface View {
        fun bindState(state: State)
    }

    companion object {
        /**
         * Fixed id for the ads basket item.
         */
        const val ID = "adsbasket"
    }
}
