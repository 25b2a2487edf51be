/*
 * Holds the data model for a tag element that a recycler adapter shows: State carries the content,
 * flags, callbacks and layout hints of one tag, and reports its id as the adapter id. Fill bundles
 * three FillStyle variants, named for the default, selected and disabled looks, and offers four
 * ready-made presets. Size ties a fixed height to a text style. View is the contract through which
 * a rendered tag receives a State.
 */
package ru.melvilor.dmbonus.uikit.tag

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem

/**
 * Marks this component with uikit version "1.6".
 */
@UikitComponentVersion(version = "1.6")
class TagItem {

    /**
     * Because this is a data class, two states are equal only when every property is equal. That
     * includes the data payload and the onClick, onCloseClick and heightObserversManager values. A
     * lambda created anew on each build makes otherwise identical states unequal.
     */
    data class State(
        /**
         * Уникальный Id элемента в адаптере
         */
        val id: String,
        val textValue: TextValueState,
        /**
         * Значение счётчика
         */
        val counter: Int? = null,
        val leadingIcon: ImageValue? = null,
        val selectedIcon: ImageValue? = null,
        val isNeedTintIcon: Boolean = true,
        val fill: Fill,
        val size: Size,
        val isSelected: Boolean = false,
        val isEnabled: Boolean = true,
        val margins: DpRect? = null,
        val maxWidth: ViewDimension = ViewDimension.WrapContent,
        val data: Any? = null,
        val onClick: ((state: State) -> Unit)? = null,
        /**
         * Отображать ли кнопку закрытия/крестик
         */
        val isClosable: Boolean = false,
        /**
         * В какой области отображается кнопка закрытия/крестик: на всём ли тэге, или только на фоне Party
         */
        val closureArea: ClosureArea = ClosureArea.Party,
        val onCloseClick: ((state: State) -> Unit)? = null,

        val heightObserversManager: TagItemHeightObserversManager? = null,
        val isShadowed: Boolean = false,
    ) : RecyclerItem {
        /**
         * The adapter identity comes straight from id. Two states with the same id are treated as
         * the same item, whatever their other fields hold.
         */
        override fun provideId(): String {
            return id
        }

        /**
         * Returns null, so this item names no view class through this hook.
         */
        override fun withView(): Class<out Any>? {
            return null
        }
    }

    /**
     * State defaults to Party. A closable tag therefore uses the Party area unless Full is passed
     * explicitly.
     */
    enum class ClosureArea {

        /**
         * В любой точке тэга отображается кнопка закрытия/крестик и по любой точке тэга можно кликнуть для закрытия тэга
         */
        Full,

        /**
         * Только на фоне Party отображается кнопка закрытия/крестик
         */
        Party

    }

    /**
     * In every preset below, only the selected style sets buttonClosingKind. The default and
     * disabled styles inherit null from FillStyle. All four presets also share the same disabled
     * style: a Base.light3 background, disabled text and count colors, and a Base.light1 icon.
     */
    data class Fill(
        val default: FillStyle,
        val selected: FillStyle,
        val disabled: FillStyle,
    ) {
        companion object {
            /**
             * This preset uses a secondary surface when unselected. When selected it switches to
             * Secondary.normal with inversed text and a Brand close-button kind.
             */
            val ADDITIONAL = Fill(
                default = FillStyle(
                    backgroundColor = ColorToken.Surface.secondary,
                    textColor = ColorToken.Text.primary,
                    countColor = ColorToken.Text.secondary,
                    iconColor = ColorToken.Icon.primary
                ),
                selected = FillStyle(
                    backgroundColor = ColorToken.Secondary.normal,
                    textColor = ColorToken.Text.inversed,
                    countColor = ColorToken.Text.inversed,
                    iconColor = ColorToken.Base.light4,
                    buttonClosingKind = ButtonClosingItem.Kind.Brand,
                ),
                disabled = FillStyle(
                    backgroundColor = ColorToken.Base.light3,
                    textColor = ColorToken.Text.disabled,
                    countColor = ColorToken.Text.disabled,
                    iconColor = ColorToken.Base.light1
                ),
            )

            /**
             * This preset draws from the Focus color family: Focus.light4 when unselected and
             * Focus.normal when selected. Its close-button kind is Focus.
             */
            val FOCUS = Fill(
                default = FillStyle(
                    backgroundColor = ColorToken.Focus.light4,
                    textColor = ColorToken.Text.primary,
                    countColor = ColorToken.Text.secondary,
                    iconColor = ColorToken.Icon.primary
                ),
                selected = FillStyle(
                    backgroundColor = ColorToken.Focus.normal,
                    textColor = ColorToken.Text.inversed,
                    countColor = ColorToken.Text.inversed,
                    iconColor = ColorToken.Icon.inversed,
                    buttonClosingKind = ButtonClosingItem.Kind.Focus,
                ),
                disabled = FillStyle(
                    backgroundColor = ColorToken.Base.light3,
                    textColor = ColorToken.Text.disabled,
                    countColor = ColorToken.Text.disabled,
                    iconColor = ColorToken.Base.light1
                )
            )

            /**
             * This preset matches ADDITIONAL except for two colors. Its unselected background is
             * Surface.primary. Its selected icon color takes the Text.inversed token instead of
             * Base.light4.
             */
            val SPECIAL = Fill(
                default = FillStyle(
                    backgroundColor = ColorToken.Surface.primary,
                    textColor = ColorToken.Text.primary,
                    countColor = ColorToken.Text.secondary,
                    iconColor = ColorToken.Icon.primary
                ),
                selected = FillStyle(
                    backgroundColor = ColorToken.Secondary.normal,
                    textColor = ColorToken.Text.inversed,
                    countColor = ColorToken.Text.inversed,
                    iconColor = ColorToken.Text.inversed,
                    buttonClosingKind = ButtonClosingItem.Kind.Brand,
                ),
                disabled = FillStyle(
                    backgroundColor = ColorToken.Base.light3,
                    textColor = ColorToken.Text.disabled,
                    countColor = ColorToken.Text.disabled,
                    iconColor = ColorToken.Base.light1
                ),
            )

            /**
             * This is the only preset with a frame. Unselected, it uses a DEFAULT frame in
             * Primary.light3 on Surface.primary. Selected, it uses a BOLD frame in
             * Secondary.normal on Secondary.light4 and keeps primary text, with an OnBrand
             * close-button kind. Its disabled style sets no frame, so it falls back to a
             * transparent frame and NONE.
             */
            val ADDITIONAL_OUTLINED = Fill(
                default = FillStyle(
                    backgroundColor = ColorToken.Surface.primary,
                    frameColor = ColorToken.Primary.light3,
                    frameStyle = FrameStyle.DEFAULT,
                    textColor = ColorToken.Text.primary,
                    countColor = ColorToken.Text.secondary,
                    iconColor = ColorToken.Icon.primary
                ),
                selected = FillStyle(
                    backgroundColor = ColorToken.Secondary.light4,
                    frameColor = ColorToken.Secondary.normal,
                    frameStyle = FrameStyle.BOLD,
                    textColor = ColorToken.Text.primary,
                    countColor = ColorToken.Text.secondary,
                    iconColor = ColorToken.Icon.primary,
                    buttonClosingKind = ButtonClosingItem.Kind.OnBrand,
                ),
                disabled = FillStyle(
                    backgroundColor = ColorToken.Base.light3,
                    textColor = ColorToken.Text.disabled,
                    countColor = ColorToken.Text.disabled,
                    iconColor = ColorToken.Base.light1
                )
            )

        }
    }

    /**
     * frameColor defaults to transparent and frameStyle to NONE, so a style that omits them gets
     * no visible frame. buttonClosingKind stays null unless set.
     */
    data class FillStyle(
        val backgroundColor: ColorValue,
        val frameColor: ColorValue = ColorToken.transparent,
        val textColor: ColorValue,
        val countColor: ColorValue,
        val iconColor: ColorValue,
        val frameStyle: FrameStyle = FrameStyle.NONE,
        val buttonClosingKind: ButtonClosingItem.Kind? = null,
    )

    /**
     * Only ADDITIONAL_OUTLINED uses DEFAULT and BOLD among the presets above. Every other style
     * keeps NONE.
     */
    enum class FrameStyle {
        NONE,
        DEFAULT,
        BOLD
    }

    /**
     * The sealed hierarchy allows exactly two sizes. Large is 52 dp high with Regular.f125 text,
     * and Small is 40 dp high with Regular.f70 text. Height is fixed in dp here, while width is
     * limited separately through State.maxWidth.
     */
    sealed class Size(
        val height: ViewDimension,
        val textStyle: TextStyleValue,
    ) {
        data object Large : Size(
            height = ViewDimension.Dp(52),
            textStyle = TextStyleToken.Regular.f125
        )
        data object Small : Size(
            height = ViewDimension.Dp(40),
            textStyle = TextStyleToken.Regular.f70
        )
    }

    /**
     * Implementations receive the whole State on each bind, including its callbacks, which take
     * that same state as their argument.
     */
    interface View {
        fun bindState(state: TagItem.State)
    }

}
