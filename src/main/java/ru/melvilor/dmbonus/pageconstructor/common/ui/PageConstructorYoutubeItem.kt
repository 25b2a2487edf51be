/*
 * Describes one YouTube block of a constructed page: an immutable State that a recycler list can
 * hold, and the View contract that draws it. A view gets a State through bindState and renders
 * from its fields alone, with defaults for background colour and padding.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class PageConstructorYoutubeItem {

    data class State(
        val id: String,
        val videoId: String,
        val imagePreview: ImageValue?,
        val cornerRadius: Dp,
        val containerBackgroundColor: ColorValue = ColorValue.Res(R.color.colorTransparent),
        val containerPadding: DpRect = DpRectPresets.presetRect111,
        val adsState: AdsLabelItem.State?
    ) : RecyclerItem {
        /**
         * The id field alone is the item's identity for the list.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
