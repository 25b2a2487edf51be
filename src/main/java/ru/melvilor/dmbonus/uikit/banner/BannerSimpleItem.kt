/*
 * Holds the model for a simple banner: State carries its content, styling, flags and click
 * callbacks, while Mode and Size supply preset button and text styles. State implements
 * VisibilityItem, so visibility tracking can identify each banner by its id. A View implementation
 * receives a finished State through bindState.
 */
package ru.melvilor.dmbonus.uikit.banner

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

@UikitComponentVersion("1.3")
class BannerSimpleItem {

    /**
     * Only id, fill, image, mode and size are required. Every other field defaults to null, false
     * or a preset, so a bare banner needs just those five.
     */
    data class State(
        val id: String,
        val fill: ColorValue,
        val image: ImageValue,
        val mode: Mode,
        val size: Size,
        val margins: DpRect = DpRectPresets.defaultDpRect,
        val rootPaddings: DpRect = DpRectPresets.defaultDpRect,
        val title: String? = null,
        val caption: String? = null,
        val link: String? = null,
        val background: ColorValue? = null,
        val data: Any? = null,
        val hasShadow: Boolean = false,
        val isClosable: Boolean = false,
        val buttonItemState: ButtonItem.State? = null,
        val adsItemState: AdsLabelItem.State? = null,
        val clickProvider: ClickProvider? = null,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {

        /**
         * The id doubles as the key that visibility tracking uses for this item.
         */
        override fun provideId(): String = id

        /**
         * Returns null rather than naming a view class.
         */
        override fun withView(): Class<out Any>? = null
    }

    /**
     * Each mode fixes the button fill, size and kind and the title and link colours as a set.
     * Light uses PRIMARY with a dark title and the default link colour. Dark uses SPECIAL with
     * light4 for both title and link.
     */
    sealed class Mode(
        val buttonFill: ButtonItem.Fill,
        val buttonSize: ButtonItem.Size,
        val buttonKind: ButtonItem.Kind,
        val titleColor: ColorValue,
        val linkColor: ColorValue
    ) {
        /**
         * These are plain classes, not objects or data classes, so two Light() instances are
         * unequal. A State holding one therefore never equals a State holding the other, even when
         * all other fields match.
         */
        class Light() : Mode(ButtonItem.Fill.PRIMARY, ButtonItem.Size.Small(), ButtonItem.Kind.NORMAL, ColorToken.Base.dark, ColorToken.Link.default)
        class Dark() : Mode(ButtonItem.Fill.SPECIAL, ButtonItem.Size.Small(), ButtonItem.Kind.NORMAL, ColorToken.Base.light4, ColorToken.Base.light4)
    }

    /**
     * Text styles can be overridden per instance, but the image height limit is fixed by each
     * subclass.
     */
    sealed class Size(
        open val titleSize: TextStyleValue.Res,
        open val captionSize: TextStyleValue.Res,
        open val linkSize: TextStyleValue.Res,
        val imageMaxHeight: Int
    ) {
        /**
         * The default tokens are cast to TextStyleValue.Res, so they must be of that type whenever
         * a default is used. Small caps images at FIFTY_DP_IN_PX, and Medium and Large at
         * ONE_HUNDRED_DP_IN_PX.
         */
        data class Small(
            override val titleSize: TextStyleValue.Res = TextStyleToken.Bold.f135 as TextStyleValue.Res,
            override val captionSize: TextStyleValue.Res = TextStyleToken.Regular.f70 as TextStyleValue.Res,
            override val linkSize: TextStyleValue.Res = TextStyleToken.Regular.f70 as TextStyleValue.Res,
        ) : Size(titleSize, captionSize, linkSize, BannerSimpleItemView.FIFTY_DP_IN_PX)
        data class Medium(
            override val titleSize: TextStyleValue.Res = TextStyleToken.Bold.f160 as TextStyleValue.Res,
            override val captionSize: TextStyleValue.Res = TextStyleToken.Regular.f100 as TextStyleValue.Res,
            override val linkSize: TextStyleValue.Res = TextStyleToken.Regular.f100 as TextStyleValue.Res,
        ) : Size(titleSize, captionSize, linkSize, BannerSimpleItemView.ONE_HUNDRED_DP_IN_PX)
        /**
         * Large differs from Medium only in its default title style, Bold.f135 instead of
         * Bold.f160.
         */
        data class Large(
            override val titleSize: TextStyleValue.Res = TextStyleToken.Bold.f135 as TextStyleValue.Res,
            override val captionSize: TextStyleValue.Res = TextStyleToken.Regular.f100 as TextStyleValue.Res,
            override val linkSize: TextStyleValue.Res = TextStyleToken.Regular.f100 as TextStyleValue.Res,
        ) : Size(titleSize, captionSize, linkSize, BannerSimpleItemView.ONE_HUNDRED_DP_IN_PX)
    }

    /**
     * Both callbacks may be null, meaning no handler for that click.
     */
    class ClickProvider(
        val onClickClose: (() -> Unit)? = null,
        val onClickItem: (() -> Unit)? = null
    )

    interface View {
        fun bindState(state: State)
    }
}
