/*
 * Describes a label for recycler lists. State holds one label's content, layout, look and click
 * handler, and serves as the list item. Size pairs a numeric size with a base text appearance.
 * Style bundles the label's colours and boldness, with ready-made presets in its companion. Any
 * implementation of View receives a complete State through bindState.
 */
package ru.melvilor.dmbonus.uikit.label

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

/**
 * Only a namespace for the nested types; it declares no members of its own.
 */
class LabelItem {

    /**
     * Defaults give a wrap-content, NICE-styled, Size24 label with no text or icon. As a data
     * class, equality also compares onClick, so two states holding different lambda instances are
     * never equal even when every other field matches.
     */
    data class State(
        val id: String,
        val text: String? = null,
        @StyleRes val textStyle: Int? = null,
        val width: ViewDimension = ViewDimension.WrapContent,
        @DrawableRes val iconRight: Int? = null,
        val url: String? = null,
        val style: Style = Style.NICE,
        val size: Size = Size.Size24,
        val margins: DpRect? = null,
        val onClick: ((state: State) -> Unit)? = null,
        /** Tints the right icon with the text colour when the style gives no icon colour. */
        val isIconRightHasColorTextTint: Boolean = false,
        /** Null keeps the text view's own limit. */
        val maxLines: Int? = null,
    ) : RecyclerItem {
        /**
         * List identity comes from id alone, whatever the other fields hold.
         */
        override fun provideId(): String = id

        /**
         * Returns null, so the item names no view class of its own.
         */
        override fun withView(): Class<*>? = null
    }

    /**
     * value is the plain number the entry is named after; the shown code gives it no unit.
     */
    enum class Size(
        val value: Int,
        @StyleRes val baseTextAppearance: Int
    ) {
        /**
         * Each entry also fixes the text appearance used when textStyle is null.
         */
        Size24(24, R.style.Regular_70),
        Size32(32, R.style.Regular_100)
    }

    /**
     * iconColor and borderColor are optional; a null iconColor is the case that
     * isIconRightHasColorTextTint covers.
     */
    data class Style(
        val backgroundColor: ColorValue,
        val textColor: ColorValue,
        val iconColor: ColorValue? = null,
        val borderColor: ColorValue? = null,
        val isTextBold: Boolean = false,
    ) {
        companion object {
            /**
             * NICE and NOTE are the only presets with bold text.
             */
            val NICE = Style(
                backgroundColor = ColorValue.Res(R.color.nice),
                textColor = ColorValue.Res(R.color.baselight5),
                iconColor = null,
                borderColor = null,
                isTextBold = true,
            )
            val PRIMARY_ADDITIONAL = Style(
                backgroundColor = ColorValue.Res(R.color.primary_light4),
                textColor = ColorValue.Res(R.color.basedark1),
                iconColor = null,
                borderColor = null,
            )
            val ACCENT = Style(
                backgroundColor = ColorValue.Res(R.color.accentlight2),
                textColor = ColorValue.Res(R.color.basedark1),
                iconColor = null,
                borderColor = null,
            )
            /**
             * The only preset that sets iconColor and borderColor; both use the same primary
             * colour.
             */
            val OUTLINED = Style(
                backgroundColor = ColorValue.Res(R.color.baselight5),
                textColor = ColorValue.Res(R.color.basedark1),
                iconColor = ColorValue.Res(R.color.primary),
                borderColor = ColorValue.Res(R.color.primary),
            )
            val NOTE = Style(
                backgroundColor = ColorValue.Res(R.color.note),
                textColor = ColorValue.Res(R.color.baselight5),
                iconColor = null,
                borderColor = null,
                isTextBold = true,
            )
            val NOTE_ADDITIONAL = Style(
                backgroundColor = ColorValue.Res(R.color.notelight4),
                textColor = ColorValue.Res(R.color.basedark1),
                iconColor = null,
                borderColor = null,
            )
            val BASE = Style(
                backgroundColor = ColorValue.Res(R.color.baselight2),
                textColor = ColorValue.Res(R.color.basedark1),
                iconColor = null,
                borderColor = null,
            )
            val ZOOZAVR = Style(
                backgroundColor = ColorValue.Res(R.color.altlight4),
                textColor = ColorValue.Res(R.color.basedark1),
                iconColor = null,
                borderColor = null,
            )
            val MELVILOR = Style(
                backgroundColor = ColorValue.Res(R.color.dm_primary_light4),
                textColor = ColorValue.Res(R.color.basedark1),
                iconColor = null,
                borderColor = null,
            )
        }
    }

    /**
     * Receives a complete State on each bind, not a set of changes.
     */
    interface View {
        fun bindState(state: State)
    }
}
