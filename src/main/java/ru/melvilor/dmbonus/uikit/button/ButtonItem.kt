/*
 * Describes one button as plain data for the UI kit. A caller builds a State from a Kind, a Fill
 * preset and a Size, plus optional text, icons and click handlers, and passes it to a View through
 * bindState to render it. State also serves as a list item and a tooltip anchor, so the same
 * object can go straight into a recycler adapter. Fill and Size presets are shared immutable
 * values that callers pick from or copy.
 */
package ru.melvilor.dmbonus.uikit.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.tooltip.TooltipAnchor
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * ButtonItem holds no state of its own and only groups the nested types, tagged with UI kit
 * version 1.5.
 */
@UikitComponentVersion("1.5")
class ButtonItem {

    /**
     * Being a data class, State gets generated equals and copy over every constructor property,
     * and the lambda fields (onClick, onLongClick, onClickWithCoordinates) compare by reference. A
     * new lambda per build therefore makes otherwise equal states unequal.
     */
    data class State(
        val id: String,
        /**Default true*/
        val isEnabled: Boolean = true,
        /**Default false*/
        val isLoading: Boolean = false,
        val kind: Kind,
        val fill: Fill,
        val size: Size,
        //optional
        val text: String? = null,
        val data: Any? = null,
        /**Default 2*/
        val textMaxLines: Int = MAX_LINES_NUMBER,
        val textStyle: Int? = null,
        val leadingIcon: ImageValue? = null,
        val onClick: ((State) -> Unit)? = null,
        val onLongClick: (() -> Boolean)? = null,
        val dmPadding: DpRect = DpRectPresets.presetRect001,
        /**Default [ViewDimension.WrapContent]*/
        val width: ViewDimension = ViewDimension.WrapContent,
        /**Default transparent*/
        val containerBackgroundColor: ColorValue = ColorToken.transparent,
        val isSimpleColorIcon: Boolean = true,
        val hasMinWidth: Boolean = true,
        val isTabularNumber: Boolean = false,
        override val onClickWithCoordinates: ((Rectangle) -> Unit)? = null,
        /** The goods card's names: enabled and useProgress add to isEnabled and isLoading, value is the text when text is null. */
        val enabled: Boolean = true,
        val useProgress: Boolean = false,
        val value: String? = null,
        /** A count shown after the caption; none or 0 shows nothing. */
        val counter: Int? = null,
        /** An icon after the caption (the pet vaccination editor's delete button); shown in the icon slot when no leadingIcon is set. */
        val iconRight: ImageValue? = null,
        /** A background colour in place of the fill's (the vaccination products button's violet). */
        val selectorColor: ColorValue? = null,
    ) : RecyclerItem, TooltipAnchor {

        /**
         * The list identity comes straight from id, so id should stay stable across rebuilds of
         * the same button.
         */
        override fun provideId(): String = id

        /**
         * Defers wholly to the RecyclerItem default and adds no rule of its own.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

        override fun withView(): Class<out Any>? = null
    }

    /**
     * alpha stays null in every preset except the three *_NONE ones, which pair Base.dark with
     * LIMPID_ALPHA (0).
     */
    data class Fill(
        val backgroundColor: ColorValue,
        val textColor: ColorValue,
        val alpha: Int? = null,
    ) {
        /**
         * The presets are shared singletons. Since Fill is a data class, use copy(textColor = ...)
         * to make a variant rather than a new preset.
         */
        companion object {
            val SPECIAL = Fill(ColorToken.Surface.primary, ColorToken.Primary.normal)
            val SPECIAL_BASE = Fill(ColorToken.Surface.primary, ColorToken.Text.primary)
            val PRIMARY = Fill(ColorToken.Primary.normal, ColorToken.Text.inversed)
            val PRIMARY_ADDITIONAL = Fill(ColorToken.Primary.light4, ColorToken.Primary.normal)
            val PRIMARY_NONE = Fill(ColorToken.Base.dark, ColorToken.Secondary.normal, LIMPID_ALPHA)
            val NICE = Fill(ColorToken.Nice.normal, ColorToken.Text.inversed)
            val NICE_ADDITIONAL = Fill(ColorToken.Nice.light4, ColorToken.Nice.normal)
            val NICE_NONE = Fill(ColorToken.Base.dark, ColorToken.Nice.normal, LIMPID_ALPHA)
            val FOCUS = Fill(ColorToken.Focus.normal, ColorToken.Text.inversed)
            val FOCUS_ADDITIONAL = Fill(ColorToken.Focus.light4, ColorToken.Focus.normal)
            val FOCUS_NONE = Fill(ColorToken.Base.dark, ColorToken.Focus.normal, LIMPID_ALPHA)
            val NOTE = Fill(ColorToken.Note.normal, ColorToken.Text.inversed)
            val NOTE_ADDITIONAL = Fill(ColorToken.Note.light4, ColorToken.Text.primary)
            val EXTRA_9 = Fill(ColorToken.Extra.extra90, ColorToken.Text.inversed)
            val TRANSPARENT = Fill(ColorToken.transparent, ColorToken.Primary.normal)
            val ALT = Fill(ColorValue.Res(R.color.components_button_surface_alternative), ColorToken.Text.inversed)
            val BLACK = Fill(ColorToken.Base.dark, ColorToken.Text.inversed)
            val AMETHYST = Fill(ColorToken.Surface.primary, ColorToken.Extra.extra90)
        }
    }

    /**
     * minHeight is fixed per subclass (Small 40 dp, Medium 52 dp) and cannot be passed in, while
     * paddings and text style have defaults that callers may replace. JvmName keeps the getter
     * named getMinHeight for Java callers.
     */
    sealed class Size(open val paddings: DpRect, open val baseTextAppearance: TextStyleValue, @get:JvmName("getMinHeight") val minHeight: Dp) {

        data class Small(
            override val paddings: DpRect = DpRectPresets.presetRect050,
            override val baseTextAppearance: TextStyleValue = TextStyleToken.Bold.f100,
        ) : Size(paddings, baseTextAppearance, 40.dp)

        data class Medium(
            override val paddings: DpRect = DpRectPresets.presetRect058,
            override val baseTextAppearance: TextStyleValue = TextStyleToken.Bold.f135,
        ) : Size(paddings, baseTextAppearance, 52.dp)
    }

    /**
     * Only two kinds exist, and nothing here changes with the kind; any effect it has comes from
     * the View that reads it.
     */
    enum class Kind {NORMAL, MAIN}

    /**
     * Each call hands over a complete State, so an implementation should redraw from that State
     * alone rather than merge it with the previous one.
     */
    interface View {
        fun bindState(state: State)
    }

    /**
     * MAX_LINES_NUMBER is the default for State.textMaxLines, and LIMPID_ALPHA is the alpha of the
     * *_NONE fills.
     */
    companion object {
        const val MAX_LINES_NUMBER = 2
        const val LIMPID_ALPHA = 0
    }
}
