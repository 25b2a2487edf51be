/*
 * Describes a notification card for a recycler list as plain data. State bundles the texts, icons,
 * loading and switch sub-states, colors, spacing and click callbacks, and a View implementation
 * receives it through bindState. Fill and Mode hold color presets, and their from method copies a
 * preset while replacing only the colors passed in. Size fixes the icon and text spacing.
 */
package ru.melvilor.dmbonus.uikit.notification

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion("1.9")
class NotificationItem {

    /**
     * Immutable snapshot of one card, changed with copy. Only id, size and fill have no defaults.
     */
    data class State(
        val id: String,
        val tag: String? = null,

        val size: Size,

        val title: TextValueState? = null,
        val caption: TextValueState? = null,
        val link: TextValueState? = null,

        val fill: Fill,
        val mode: Mode? = null,
        val isLinked: Boolean = true,

        val leadingIcon: ImageValue? = null,
        val trailingIcon: ImageValue? = null,

        val isArrowVisible: Boolean = false,

        val isLoading: Boolean = false,
        val progressBar: ProgressBarCircleItem.State? = null,

        val switch: SwitchItem.State? = null,

        val externalBackground: ColorValue? = null,
        val hasStroke: Boolean = false,

        val margins: DpRect? = null,
        val paddings: DpRect? = null,
        val options: List<Options>? = null,
        val data: Any? = null,

        val onClickableClick: ((State) -> Unit)? = null,
        val onViewClick: ((State) -> Unit)? = null,
    ) : RecyclerItem {
        /**
         * The list key is id alone, so two States with the same id but different content share one
         * key.
         */
        override fun provideId(): String = id
        /**
         * Returns null, so this item names no view class of its own.
         */
        override fun withView(): Class<out Any>? = null
    }

    /**
     * Open so presets can be singleton objects; a Fill built directly has no equals override and
     * compares by identity.
     */
    open class Fill(val color: ColorValue = ColorToken.transparent) {

        /**
         * Null keeps this fill's color. The result is always a new plain Fill, so Default.from()
         * has Default's color yet is not Default and fails an is Fill.Default check.
         */
        fun from(
            color: ColorValue? = null,
        ) = Fill(
            color = color ?: this.color
        )

        data object Default: Fill(color = ColorToken.Surface.primary)
        data object BaseLight: Fill(color = ColorToken.Base.light3)
        data object BaseDark: Fill(color = ColorToken.Extra.extra170)
        data object BaseTransparent: Fill(color = ColorToken.Surface.darkBackground)

        data object BrandLight: Fill(color = ColorToken.Surface.secondary)
        data object BrandDark: Fill(color = ColorToken.Surface.brand)

        data object Nice : Fill(color = ColorToken.Nice.light4)
        data object Note : Fill(color = ColorToken.Note.light4)
        data object Promo: Fill(color = ColorToken.Extra.extra220)
        data object Info : Fill(color = ColorToken.Extra.extra30)
        data object Focus: Fill(color = ColorToken.Focus.light2)

        /**
         * Takes the constructor default, ColorToken.transparent.
         */
        data object None : Fill()
    }

    /**
     * The private constructor means only the nested Medium and Small can exist: Medium uses a 40
     * dp icon, Small a 24 dp one.
     */
    abstract class Size private constructor(
        val iconSize: ViewDimension,
        val iconPadding: DpRect,
        val textPadding: DpRect,
    ) {
        data object Medium : Size(
            iconSize = ViewDimension.Dp(40),
            iconPadding = DpRectPresets.presetRect046,
            textPadding = DpRectPresets.presetRect025,
        )
        data object Small : Size(
            iconSize = ViewDimension.Dp(24),
            iconPadding = DpRectPresets.presetRect047,
            textPadding = DpRectPresets.presetRect097,
        )
    }

    open class Mode(
        val textColor: ColorValue,
        val linkColor: ColorValue,
        val arrowColor: ColorValue,
    ) {
        /**
         * Each null argument keeps the preset's color. For example, Dark.from(linkColor = x) keeps
         * inversed text and the secondary arrow color, but returns a plain Mode, not Dark.
         */
        fun from(
            textColor: ColorValue? = null,
            linkColor: ColorValue? = null,
            arrowColor: ColorValue? = null,
        ) = Mode(
            textColor = textColor ?: this.textColor,
            linkColor = linkColor ?: this.linkColor,
            arrowColor = arrowColor ?: this.arrowColor,
        )

        data object Dark : Mode(
            textColor = ColorToken.Text.inversed,
            linkColor = ColorToken.Link.inversed,
            arrowColor = ColorToken.Icon.secondary
        )
        data object Light : Mode(
            textColor = ColorToken.Text.primary,
            linkColor = ColorToken.Link.default,
            arrowColor = ColorToken.Icon.secondary
        )
    }

    /**
     * Implemented by the view that draws a card; bindState takes the whole State rather than
     * single fields.
     */
    interface View {
        fun bindState(state: State)
    }

    enum class Options{
        CONTAINS_PHONE_NUMBER,
    }
}
