/*
 * Describes one list row that shows an animation loaded from a URL: State carries the row's data
 * and its identity for the recycler adapter, and View is what a row view implements to render that
 * State.
 */
package ru.melvilor.dmbonus.ui.lottieitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class LottieItem {

    data class State(
        val id: String,
        val url: String,
        val backgroundColor: ColorValue,
        val containerBackgroundColor: ColorValue = ColorValue.Res(R.color.colorTransparent),
        val margins: DpRect,
        val adsState: TextItem.State?
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
