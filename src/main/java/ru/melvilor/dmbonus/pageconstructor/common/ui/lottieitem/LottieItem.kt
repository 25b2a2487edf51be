/*
 * Defines the data for one Lottie animation cell. State holds the URL, colours, margins, an
 * optional ads label and an optional corner radius, and any View implementation draws it through
 * bindState.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class LottieItem {

    data class State(
        val id: String,
        val url: String,
        val backgroundColor: ColorValue,
        val containerBackgroundColor: ColorValue = ColorValue.Res(R.color.colorTransparent),
        val margins: DpRect,
        val adsState: AdsLabelItem.State?,
        val cornerRadius: Int? = null,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        /**
         * The id is also the recycler identity, and LottieItemView passes it as the cache key when
         * it loads the URL.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
