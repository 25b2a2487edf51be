/*
 * Models one button row for a recycler list; the class is deprecated in favour of ButtonItem from
 * uikit. State holds the button's colours, texts, icons, padding, progress, flags and click
 * callbacks. It implements RecyclerItem, so a diffing adapter can match rows by provideId and
 * compare them with areContentsTheSame. View is the interface for something that receives a State
 * through bindState. The companion's mutable values supply several State defaults, and these are
 * read each time a State is built.
 */
package ru.melvilor.dmbonus.ui.bigbutt

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

@Deprecated("Use ButtonItem from uikit")
class BigButtItem {

    /**
     * The redeclared provideId makes each implementing view expose a string id alongside
     * bindState.
     */
    interface View : Identifiable {
        fun bindState(state: State)
        override fun provideId(): String
    }

    /**
     * Every State built without an explicit id gets "sss", so such states share one id and a
     * diffing list would take them for the same row. Defaults that name companion values, such as
     * GRAY_COLOR, WHITE_COLOR and TEXT_SIZE_28, are read at construction. If a companion value is
     * reassigned, only states created afterwards see the new default.
     */
    data class State(
        val id: String = "sss",
        @ColorRes
        val buttColor: Int = ru.melvilor.dmbonus.zoo.R.color.primary,
        @ColorInt
        val buttColorInt: Int? = null,
        @ColorRes
        val buttUnavailableColor: Int = GRAY_COLOR,
        @DrawableRes
        val background: Int? = R.drawable.ic_big_button_new_blue,
        @DrawableRes
        val textIcon: Int? = null,
        val textIconColor: Int? = null,
        @DrawableRes
        val image: Int? = null,
        val dmPadding: DpRect = Dimens2.defaultPadding,
        val textText: String? = null,
        val textText2: String? = null,
        val textTextSize: Float = TEXT_SIZE_28,
        val textTextSize2: Float = TEXT_SIZE_14,
        val textTextColor: Int = WHITE_COLOR,
        @ColorInt
        val textTextColorInt: Int? = null,
        @ColorRes
        val textTextColor2: Int = WHITE_COLOR,
        val fullBackColor: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparent),
        val textTextFont: Int = ru.melvilor.dmbonus.zoo.R.font.bold,
        val progress: Int? = null,
        val enabled: Boolean = true,
        val labelVisible: Boolean = false,
        val isVisibleTopDivider: Boolean = false,
        val labelText: String = "",
        val onClick: (() -> Unit)? = null,
        val onClickView: ((android.view.View) -> Unit)? = null,
        val onLongClick: ((android.view.View) -> Boolean)? = null,
        val isNeedColorAnimate: Boolean = true,
        val isNeedSizeAnimate: Boolean = true,
        @ColorRes
        val backContainerColor: Int = ru.melvilor.dmbonus.zoo.R.color.colorTransparent,
        val backContainerPadding: DpRect = Dimens2.defaultPadding,
        val clickableWhenDisabled: Boolean = false,
    ) : RecyclerItem {
        // id, the click lambdas, buttUnavailableColor, both animation flags and clickableWhenDisabled
        // are not compared. A
        // state that differs only in those counts as the same content. Add any new visual field
        // here too.
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // A RecyclerItem of any other type never has the same contents, even if it is
            // otherwise equal.
            if (other !is State) return false

            // Each listed field is compared with ==, so the text sizes must be exactly equal
            // floats. The data class's generated equals would compare the lambda fields by
            // reference. Two freshly created lambdas count as different, so listing fields here
            // keeps rows that only got new callbacks from being seen as changed.
            return buttColor == other.buttColor
                    && buttColorInt == other.buttColorInt
                    && background == other.background
                    && textIcon == other.textIcon
                    && textIconColor == other.textIconColor
                    && image == other.image
                    && dmPadding == other.dmPadding
                    && textText == other.textText
                    && textText2 == other.textText2
                    && textTextSize == other.textTextSize
                    && textTextSize2 == other.textTextSize2
                    && textTextColor == other.textTextColor
                    && textTextColorInt == other.textTextColorInt
                    && textTextColor2 == other.textTextColor2
                    && fullBackColor == other.fullBackColor
                    && textTextFont == other.textTextFont
                    && progress == other.progress
                    && enabled == other.enabled
                    && labelVisible == other.labelVisible
                    && labelText == other.labelText
                    && isVisibleTopDivider == other.isVisibleTopDivider
                    && backContainerColor == other.backContainerColor
                    && backContainerPadding == other.backContainerPadding
        }

        // This id is the row's identity for matching. areContentsTheSame then decides whether a
        // matched row changed.
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    /**
     * These are mutable, shared across the whole process, and not synchronised. Assigning one
     * changes the defaults of every State created later, but existing states keep their values.
     */
    companion object {
        @DrawableRes
        var PLUS = R.drawable.ic_plus_buy_white
        @ColorRes
        var GREEN_COLOR = ru.melvilor.dmbonus.zoo.R.color.nice
        @ColorRes
        var DARK_GREEN_COLOR = ru.melvilor.dmbonus.zoo.R.color.colorGreen
        @ColorRes
        var BLUE_COLOR = ru.melvilor.dmbonus.zoo.R.color.primary
        @ColorRes
        var GRAY_COLOR = ru.melvilor.dmbonus.zoo.R.color.colorGray2
        @ColorRes
        var GRAY_COLOR_10 = ru.melvilor.dmbonus.zoo.R.color.baselight2
        @ColorRes
        var GRAY_COLOR_30 = ru.melvilor.dmbonus.zoo.R.color.baselight1
        @ColorRes
        var YELLOW_COLOR = ru.melvilor.dmbonus.zoo.R.color.colorYellow
        @ColorRes
        var BLACK_COLOR = ru.melvilor.dmbonus.zoo.R.color.basedark1
        @ColorRes
        var WHITE_COLOR = ru.melvilor.dmbonus.zoo.R.color.baselight5
        @ColorRes
        var RED_COLOR: Int = ru.melvilor.dmbonus.zoo.R.color.focus
        @ColorRes
        var LIGHT_BLUE_COLOR = ru.melvilor.dmbonus.zoo.R.color.primary_light4
        /**
         * This resolves to the same colour resource as BLUE_COLOR.
         */
        @ColorRes
        var CERULEAN_BLUE_COLOR: Int = ru.melvilor.dmbonus.zoo.R.color.primary
        @ColorRes
        var SQUEEZE_COLOR: Int = ru.melvilor.dmbonus.zoo.R.color.surface_secondary

        /**
         * TEXT_SIZE_28 and TEXT_SIZE_14 are the defaults for textTextSize and textTextSize2. The
         * other sizes are only options for callers.
         */
        var TEXT_SIZE_28 = 28f
        var TEXT_SIZE_14 = 14f
        var TEXT_SIZE_16 = 16f
        var TEXT_SIZE_18 = 18f
        var TEXT_SIZE_20 = 20f
    }

}
