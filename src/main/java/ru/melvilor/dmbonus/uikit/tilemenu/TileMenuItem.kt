/*
 * Describes one tile menu entry as plain data for a recycler list. State bundles text, colours,
 * image, sizing, callbacks and layout flags, and a View implementation receives it through
 * bindState. Fill pairs a background colour with a text colour and offers five presets. Size
 * carries width and height constraints plus a TileSize, which defaults to BIG.
 */
package ru.melvilor.dmbonus.uikit.tilemenu

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets

class TileMenuItem
{

    interface View {

        fun bindState(
            state: State
        )
    }

    // Each size sets corner radius and inner paddings together: BIG uses 16 dp with the big
    // padding preset, SMALL uses 12 dp with the small preset.
    enum class TileSize(val radius: ViewDimension.Dp, val paddings: DpRect) {

        BIG(ViewDimension.Dp(16), DpRectPresets.tileBigPaddings),
        SMALL(ViewDimension.Dp(12), DpRectPresets.tileSmallPaddings),
    }

    data class Size(
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.WrapContent,
        val minHeight: ViewDimension? = null,
        val maxWidth: ViewDimension? = null,
        val minWidth: ViewDimension? = null,
        val tileSize: TileSize = TileSize.BIG,
    )

    data class Image(
        val backgroundResId: Int? = null,
        val url: String? = null,
    )

    data class Fill(
        val backgroundColor: ColorValue,
        val textColor: ColorValue,
    ) {
        companion object {

            val PRIMARY = Fill(
                backgroundColor = ColorToken.Primary.normal,
                textColor = ColorToken.Text.inversed
            )

            val PRIMARY_ADDITIONAL = Fill(
                backgroundColor = ColorToken.Primary.light4,
                textColor = ColorToken.Text.primary
            )

            val SPECIAL = Fill(
                backgroundColor = ColorToken.Surface.primary,
                textColor = ColorToken.Text.primary
            )

            val FOCUS = Fill(
                backgroundColor = ColorToken.Focus.normal,
                textColor = ColorToken.Text.inversed
            )

            /**
             * A transparent background lets the tile's image show through, with inversed text as
             * in PRIMARY and FOCUS.
             */
            val BACKGROUND_IMAGE = Fill(
                backgroundColor = ColorToken.transparent,
                textColor = ColorToken.Text.inversed
            )
        }
    }

    // Item state that is compared by value as a data class, so two states with equal fields are
    // equal. Unset fields fall back to Fill.PRIMARY and a default Size. onViewClick is handed this
    // State itself when invoked.
    data class State(
        val id: String,
        val title: String? = null,
        val titles: List<String>? = null,
        val caption: String? = null,
        val isEllipsizeTitle: Boolean = false,
        val maxLinesTitle: Int? = null,
        val fill: Fill = Fill.PRIMARY,
        val onViewClick: ((item: State) -> Unit)? = null,
        val leadingIcon: ImageValue? = null,
        val titleTextAppearance: TextStyleValue? = null,
        val captionTextAppearance: TextStyleValue? = null,
        val image: Image? = null,
        val size: Size = Size(),
        val badgeCount: Int? = null,
        val margins: DpRect? = null,
        val isFullSpan: Boolean = false,
        val onView: (() -> Unit)? = null,
    ) : RecyclerItem {

        /**
         * The item's identity for RecyclerItem is its id, so ids should not repeat within one
         * list.
         */
        override fun provideId(): String = id

        /**
         * Returning null names no view class for this item.
         */
        override fun withView(): Class<out Any>? = null
    }
}
