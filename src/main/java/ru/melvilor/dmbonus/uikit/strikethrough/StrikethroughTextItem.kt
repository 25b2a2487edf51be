/*
 * Describes one row of a recycler list that shows text with a strike line. State is the immutable
 * model handed to a View through bindState, and Style groups the text look. Every nullable field
 * means "keep the view's current value", so a State built only from id and text keeps the view's
 * own stroke and spacing but still applies the DEFAULT style.
 */
package ru.melvilor.dmbonus.uikit.strikethrough

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class StrikethroughTextItem {

    data class State(
        val id: String,
        val text: CharSequence,

        val style: Style = Style.DEFAULT,
        val isThickness: Boolean = true,
        val thicknessWidth: ViewDimension? = null,
        val fadeLength: ViewDimension? = null,
        val thicknessColor: ColorValue? = null,
        val isFade: Boolean? = null,
        val singleLine: Boolean? = null,

        val paddings: DpRect? = null,
        val margins: DpRect? = null,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super<RecyclerItem>.areContentsTheSame(item)
    }

    data class Style(
        val textAppearance: Int? = null,
        val textColor: ColorValue? = null,
        val textSize: Float? = null,
    ) {

        companion object {
            /**
             * The view's bindState reads textSize 16 as sp.
             */
            val DEFAULT = Style(
                textAppearance = R.style.Regular_100,
                textColor = ColorValue.Res(R.color.base_normal),
                textSize = 16f,
            )
        }

    }

    interface View {
        fun bindState(state: State)
    }

}
