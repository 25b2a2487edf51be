/*
 * Describes an ad banner list item through two parallel pairs of state and view contracts, State
 * with View and StateFull with ViewFull, whose state classes carry identical fields. Each state
 * class implements VisibilityItem by returning its id from provideId and null from withView. A
 * view receives its whole configuration in one bindState call.
 */
package ru.melvilor.dmbonus.catalog.ui.adsgooditem

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class AdsGoodItem {
    data class State(
        val id: String,
        var dmPadding: DpRect = DpRectPresets.presetRect001,
        val banner: Banner,
        override val trackableState: ViewState = ViewState.DefaultState,
        val position: Int,
        val bannerClicked: (banner: Banner, position: Int) -> Unit,
        val adsMarkState: AdsLabelItem.State?,
    ): VisibilityItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    data class StateFull(
        val id: String,
        var dmPadding: DpRect = DpRectPresets.presetRect001,
        val banner: Banner,
        override val trackableState: ViewState = ViewState.DefaultState,
        val position: Int,
        val bannerClicked: (banner: Banner, position: Int) -> Unit,
        val adsMarkState: AdsLabelItem.State?,
    ): VisibilityItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface ViewFull {
        fun bindState(state: StateFull)
    }
}
