/*
 * Describes one socials block for a recycler list: State carries the texts, colors, alignment,
 * icon background, margins and nested items, and any View implementation draws it through
 * bindState.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import androidx.annotation.ColorInt
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class PageConstructorSocialsItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: String,
        val subtitle: String,
        val textAlign: Int,
        val titleColor: Int,
        val background: Background,
        val items: List<RecyclerItem>,
        val margins: DpRect,
        val containerBackground: ColorValue = ColorValue.Res(R.color.colorTransparent)
    ) : RecyclerItem {
        /**
         * The id given in State doubles as the list item id.
         */
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null

        /**
         * The icon background is either a plain color or an image, and the view branches on which
         * one it gets.
         */
        sealed interface Background {
            data class Color(@ColorInt val color: Int) : Background
            data class Image(val icon: ImageValue) : Background
        }
    }
}
