/*
 * Describes a two-segment switch: a View receives one immutable State through bindState, and that
 * State is also a RecyclerItem whose id identifies it in a list. Size sets the minimum height,
 * Fill picks a color palette held in a ColorConfig, and Custom lets callers supply any palette.
 * The chosen segment arrives in the State, and picks are reported through the optional onSelect
 * callback.
 */
package ru.melvilor.dmbonus.uikit.segmentedcontrol

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken

@UikitComponentVersion("1.4")
class SegmentedControlItemV2 {

    interface View {
        fun bindState(state: State)
    }

    /**
     * Since this is a data class, equals and copy include the onSelect lambda, so two otherwise
     * equal states holding different lambda instances compare unequal.
     */
    data class State(
        val id: String,
        val fill: Fill,
        val size: Size = Size.LARGE,
        val selectedSegment: Segment = Segment.FIRST,
        val titleFirst: String,
        val captionFirst: String? = null,
        val titleSecond: String,
        val captionSecond: String? = null,
        val isEnabled: Boolean = true,
        val isShadowed: Boolean = false,
        val margins: DpRect? = null,
        val cornerRadius: ViewDimension = ViewDimension.Dp(12),
        val indicatorRadius: ViewDimension = ViewDimension.Dp(10),
        val borderSize: ViewDimension = ViewDimension.Dp(2),
        val titleTextAppearance: TextStyleValue = TextStyleToken.Bold.f100,
        val captionTextAppearance: TextStyleValue = TextStyleToken.Regular.f70,
        val onSelect: ((Segment) -> Unit)? = null
    ) : RecyclerItem {
        override fun withView(): Class<*>? = null
        /**
         * The id alone is the identity handed to the recycler.
         */
        override fun provideId(): String = id
    }

    /**
     * The default LARGE gives a 60 dp minimum height, while SMALL gives 40 dp.
     */
    enum class Size(val minHeight: ViewDimension) {
        SMALL(ViewDimension.Dp(40)),
        LARGE(ViewDimension.Dp(60))
    }

    enum class Segment {
        FIRST,
        SECOND
    }

    sealed class Fill(val colorConfig: ColorConfig) {
        companion object {
            /**
             * The getter builds a new list on each read, in an order that differs from declaration
             * order. It leaves out Custom, which has no single instance.
             */
            val entries: List<Fill>
                get() = listOf(Additional, Special, SpecialOutlined, Base, SpecialAdditional)
        }

        data object Base : Fill(
            ColorConfig(
                backgroundColor = ColorToken.Companion.transparentBlack5,
                indicatorColor = ColorToken.Surface.primary
            )
        )

        data object Additional : Fill(
            ColorConfig(
                backgroundColor = ColorToken.Surface.secondary,
                indicatorColor = ColorToken.Surface.primary
            )
        )

        /**
         * Each Special variant swaps the selected text to the inversed color over the brand
         * indicator, and only SpecialOutlined adds a border.
         */
        data object Special : Fill(
            ColorConfig(
                backgroundColor = ColorToken.Surface.primary,
                selectedTextColor = ColorToken.Text.inversed,
                indicatorColor = ColorToken.Surface.brand
            )
        )

        data object SpecialAdditional : Fill(
            ColorConfig(
                backgroundColor = ColorToken.Surface.secondary,
                selectedTextColor = ColorToken.Text.inversed,
                indicatorColor = ColorToken.Surface.brand
            )
        )

        data object SpecialOutlined : Fill(
            ColorConfig(
                backgroundColor = ColorToken.Surface.primary,
                selectedTextColor = ColorToken.Text.inversed,
                borderColor = ColorToken.Border.specialBrand,
                indicatorColor = ColorToken.Surface.brand
            )
        )

        /**
         * The same config is passed up, so colorConfig and customColorConfig are one object.
         */
        data class Custom(val customColorConfig: ColorConfig) : Fill(customColorConfig)
    }

    /**
     * A plain class, so two configs are equal only when they are the same instance.
     */
    class ColorConfig(
        val backgroundColor: ColorValue,
        val textColor: ColorValue = ColorToken.Text.primary,
        val selectedTextColor: ColorValue = ColorToken.Text.primary,
        val disabledTextColor: ColorValue = ColorToken.Text.disabled,
        val borderColor: ColorValue? = null,
        val indicatorColor: ColorValue
    )
}
