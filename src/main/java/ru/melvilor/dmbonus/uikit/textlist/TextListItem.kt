/*
 * Describes a text list item: the View contract that renders it and the State passed to bindState,
 * which holds the strings to list, the marker Type, and layout and style values with defaults.
 */
package ru.melvilor.dmbonus.uikit.textlist

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion(version = "1.0")
class TextListItem {
    private companion object {
        /**
         * Still used as the default for State.spacingLine, which the view uses as the gap between
         * entries.
         */
        @Deprecated("Use state")
        const val DEFAULT_SPACING_LINE = 4

        val DEFAULT_TEXT_STYLE = TextStyleToken.Regular.f70 + ColorToken.Text.primary
    }

    interface View {
        fun bindState(state: State)
    }

    /**
     * Picks the marker drawn before each value: its position number, a bullet, or a drawable
     * resource.
     */
    sealed interface Type {
        data object Number: Type
        data object Bullet: Type
        data class Icon(val value: ImageValue.Res): Type
    }

    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.WrapContent,
        val type: Type = Type.Number,
        val values: List<String>,
        val appearance: TextStyleValue = DEFAULT_TEXT_STYLE,
        val spacingLine: Int = DEFAULT_SPACING_LINE,
        val padding: DpRect = DpRectPresets.defaultPadding,
    ) : RecyclerItem {
        /**
         * The identity reported to the recycler library comes straight from id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
