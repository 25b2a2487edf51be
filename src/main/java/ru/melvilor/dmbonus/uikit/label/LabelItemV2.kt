/*
 * Describes a label as list data: its id, text, size, fill and surface, with click handling passed
 * in. The colours are not stored; they are worked out from fill and mode each time config is read,
 * and a view that implements View draws the state it is given.
 */
package ru.melvilor.dmbonus.uikit.label

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken

/** A label: a short text on a coloured plate, with an optional leading icon and arrow. */
class LabelItemV2 {

    /** The surface that the label stands on. */
    enum class Mode { ON_LIGHT, ON_DARK }

    /**
     * Judging by config, Brand is a solid primary plate with inverted text, and BrandLight is a
     * pale primary plate with primary-coloured text.
     */
    enum class Fill { Brand, BrandLight }

    /**
     * Each size bundles a dimension, a padding, a corner radius and a base text style, and in both
     * sizes the corner radius equals the padding.
     */
    enum class Size(
        val value: ViewDimension,
        val padding: ViewDimension,
        val cornerRadius: ViewDimension,
        val baseTextAppearance: TextStyleValue,
    ) {
        SMALL(ViewDimension.Dp(24), ViewDimension.Dp(8), ViewDimension.Dp(8), TextStyleToken.Bold.f60),
        MEDIUM(ViewDimension.Dp(32), ViewDimension.Dp(12), ViewDimension.Dp(12), TextStyleToken.Bold.f70),
    }

    /** The colours of a label, from its fill and the surface it stands on. */
    data class Config(
        val textColor: ColorValue,
        val backgroundColor: ColorValue,
        val borderColor: ColorValue?,
        val iconColor: ColorValue?,
        val rippleColor: ColorValue,
    )

    /**
     * Only id and value are required; the defaults give a medium Brand label on a light surface
     * with no icon, no arrow and no click handler.
     */
    data class State(
        val id: String,
        val value: String,
        val mode: Mode = Mode.ON_LIGHT,
        val fill: Fill = Fill.Brand,
        val size: Size = Size.MEDIUM,
        val leadingIcon: ImageValue? = null,
        val hasArrow: Boolean = false,
        val isStretched: Boolean = false,
        val textStyle: TextStyleValue? = null,
        val onClick: ((State) -> Unit)? = null,
    ) : RecyclerItem {

        /**
         * Because this is a getter, a new Config is built on every read, so a copy with another
         * fill or mode always gets matching colours.
         */
        val config: Config
            get() = when (fill) {
                // A label gets a border only on a dark surface, in the inversed border colour; on
                // a light surface borderColor is null, and the BrandLight branch follows the same
                // rule.
                Fill.Brand -> Config(
                    textColor = ColorToken.Text.inversed,
                    backgroundColor = ColorToken.Primary.normal,
                    borderColor = if (mode == Mode.ON_DARK) ColorToken.Border.inversed else null,
                    iconColor = ColorToken.Text.inversed,
                    rippleColor = ColorToken.Primary.dark,
                )
                Fill.BrandLight -> Config(
                    textColor = ColorToken.Primary.normal,
                    backgroundColor = ColorToken.Primary.light4,
                    borderColor = if (mode == Mode.ON_DARK) ColorToken.Border.inversed else null,
                    iconColor = ColorToken.Primary.normal,
                    rippleColor = ColorToken.Primary.light3,
                )
            }

        /**
         * Returns the caller's id unchanged; the id is not derived from the text or the style.
         */
        override fun provideId(): String = id
    }

    /**
     * Implemented by the label's view, which draws whatever State it is bound to.
     */
    interface View {
        fun bindState(state: State)
    }
}
