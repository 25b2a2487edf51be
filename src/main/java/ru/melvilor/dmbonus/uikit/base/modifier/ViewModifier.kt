package ru.melvilor.dmbonus.uikit.base.modifier

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.params.MutableViewModifierParams
import ru.melvilor.dmbonus.uikit.base.modifier.params.ViewModifierParams

/**
 * Every setter writes into this one params object and returns this. Chained calls therefore
 * accumulate on the same instance rather than producing copies.
 */
class ViewModifier(
    private val mutableViewModifierParams: MutableViewModifierParams = MutableViewModifierParams(),
) : Modifier {

    /**
     * This is the live params object, not a snapshot, so values read from it change after later
     * setter calls.
     */
    override val params: ViewModifierParams
        get() = mutableViewModifierParams

    /**
     * Set paddings of the modifier on a [view]
     *
     * @param paddings DpRect
     * @return ViewModifier
     */
    override fun setPaddings(paddings: DpRect): ViewModifier {
        mutableViewModifierParams.paddings = paddings
        return this
    }

    /**
     * Set margins of the modifier on a [view]
     *
     * @param margins DpRect
     * @return ViewModifier
     */
    override fun setMargins(margins: DpRect): ViewModifier {
        mutableViewModifierParams.margins = margins
        return this
    }

    /**
     * Set background color of the modifier on a [view]
     *
     * @param backgroundColorValue ColorValue
     * @return ViewModifier
     */
    override fun setBackgroundColor(
        backgroundColorValue: ColorValue,
    ): ViewModifier {
        mutableViewModifierParams.backgroundColorValue = backgroundColorValue
        return this
    }

    /**
     * Set rounded corners of the modifier on a [view]
     *
     * @param corner ViewCorner
     * @return ViewModifier
     */
    override fun setCorner(corner: ViewCorner): ViewModifier {
        mutableViewModifierParams.corner = corner
        return this
    }

    /**
     * Set width and height of the modifier on a [view]
     *
     * @param width Int
     * @param height Int
     * @return ViewModifier
     */
    override fun setWidthAndHeight(width: Int, height: Int): ViewModifier {
        mutableViewModifierParams.height = height
        mutableViewModifierParams.width = width
        return this
    }

    /**
     * Set width of the modifier on a [view]
     *
     * @param width Int
     * @return ViewModifier
     */
    override fun setWidth(width: Int): ViewModifier {
        mutableViewModifierParams.width = width
        return this
    }

    /**
     * Set height of the modifier on a [view]
     *
     * @param height Int
     * @return ViewModifier
     */
    override fun setHeight(height: Int): ViewModifier {
        mutableViewModifierParams.height = height
        return this
    }

    /**
     * Set shadow of the modifier on a [view]
     *
     * @param shadow Float
     * @return ViewModifier
     */
    override fun setShadow(shadow: Float): ViewModifier {
        mutableViewModifierParams.shadow = shadow
        return this
    }

    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true
        // Only ViewModifier instances can be equal. Another Modifier implementation with the same
        // params never is.
        if (other !is ViewModifier) return false
        return mutableViewModifierParams == other.mutableViewModifierParams
    }

    /**
     * The hash follows the mutable params, so it changes after any setter call. A modifier used as
     * a hash key or set element must not be modified afterwards.
     */
    override fun hashCode(): Int {
        return mutableViewModifierParams.hashCode()
    }
}
