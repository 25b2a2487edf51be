/*
 * Holds the data for a switch list item: an immutable State that a View renders through bindState,
 * with text, enabled and selected flags, paddings, an optional payload and a click callback. State
 * is a RecyclerItem whose id comes from its id field. BackgroundValue groups an optional size,
 * corner radii and color. Kind chooses one of two switcher styles.
 */
package ru.melvilor.dmbonus.uikit.switchItem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.switchItem.style.ExpressStyle
import ru.melvilor.dmbonus.uikit.switchItem.style.NormalStyle
import ru.melvilor.dmbonus.uikit.switchItem.style.UiKitSwitcherStyle
import ru.melvilor.dmbonus.utils.defaultDpRect

@UikitComponentVersion(version = "1.4")
class SwitchItem {

    interface View {
        fun bindState(state: State)
    }

    data class BackgroundValue(
        val size: SizeWithPadding? = null,
        val corner: RoundedCorners? = null,
        val color: ColorValue? = null
    )

    /**
     * Only id and isSelected lack defaults, so every caller must supply them; the rest fall back
     * to enabled, the Normal kind and default paddings.
     */
    data class State(
        val id: String,
        val value: TextValueState? = null,
        val isEnabled: Boolean = true,
        val isSelected: Boolean,
        val kind: Kind = Kind.Normal,
        val paddings: DpRect = defaultDpRect,
        val data: Any? = null,
        val backgroundValue: BackgroundValue? = null,
        val onClick: ((state: State) -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    data class SizeWithPadding(
        val minWidth: ViewDimension.Dp? = null,
        val minHeight: ViewDimension.Dp? = null,
        val innerPadding: DpRect = defaultDpRect
    )

    data class RoundedCorners(
        val topLeft: ViewDimension.Dp = ViewDimension.Dp(0),
        val topRight: ViewDimension.Dp = ViewDimension.Dp(0),
        val bottomRight: ViewDimension.Dp = ViewDimension.Dp(0),
        val bottomLeft: ViewDimension.Dp = ViewDimension.Dp(0)
    ) {

        /**
         * Applies one radius to every corner, so RoundedCorners(ViewDimension.Dp(8)) gives 8 dp on
         * all four.
         */
        constructor(allCorners: ViewDimension.Dp = ViewDimension.Dp(0)) : this(allCorners, allCorners, allCorners, allCorners)
    }

    /**
     * Each constant builds its style once, and every State of that kind shares that instance.
     */
    enum class Kind(internal val style: UiKitSwitcherStyle) {

        Normal(NormalStyle()),
        Express(ExpressStyle())
    }
}
