package ru.melvilor.dmbonus.uikit.base.modifier

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.params.MutableViewModifierParams
import ru.melvilor.dmbonus.uikit.base.modifier.params.ViewModifierParams

/**
 * Working with this class is similar to Modifier in Compose.
 */
interface Modifier {
    
    /**
     * Current parameters of the modifier.
     */
    val params: ViewModifierParams
    
    /**
     * Set paddings of the modifier on a [view]
     *
     * @param paddings DpRect
     * @return Modifier
     */
    fun setPaddings(paddings: DpRect): Modifier
    
    /**
     * Set margins of the modifier on a [view]
     *
     * @param margins DpRect
     * @return Modifier
     */
    fun setMargins(margins: DpRect): Modifier
    
    /**
     * Set background color of the modifier on a [view]
     *
     * @param backgroundColorValue ColorValue
     * @return Modifier
     */
    fun setBackgroundColor(backgroundColorValue: ColorValue): Modifier
    
    /**
     * Set rounded corners of the modifier on a [view]
     *
     * @param corner ViewCorner
     * @return Modifier
     */
    fun setCorner(corner: ViewCorner): Modifier
    
    /**
     * Set width and height of the modifier on a [view]
     *
     * @param width Int
     * @param height Int
     * @return Modifier
     */
    fun setWidthAndHeight(width: Int, height: Int): Modifier
    
    /**
     * Set width of the modifier on a [view]
     *
     * @param width Int
     * @return Modifier
     */
    fun setWidth(width: Int): Modifier
    
    /**
     * Set height of the modifier on a [view]
     *
     * @param height Int
     * @return Modifier
     */
    fun setHeight(height: Int): Modifier
    
    /**
     * Set shadow of the modifier on a [view]
     *
     * @param shadow Float
     * @return Modifier
     */
    fun setShadow(shadow: Float): Modifier
    
    companion object {
        // Mutable params are used as they are, any other params are copied into mutable ones.
        operator fun invoke(
            params: ViewModifierParams = MutableViewModifierParams(),
        ): Modifier {
            // A passed-in mutable instance is shared, so later setter calls on the returned
            // modifier also change the caller's object. The default argument gives each call its
            // own fresh instance.
            return ViewModifier((params as? MutableViewModifierParams) ?: params.toMutable())
        }

        /**
         * Arguments are positional, so their order must match the MutableViewModifierParams
         * constructor. Height and width are both Int, so swapping them would still compile.
         */
        private fun ViewModifierParams.toMutable(): MutableViewModifierParams = MutableViewModifierParams(
            backgroundColorValue,
            corner,
            paddings,
            margins,
            shadow,
            height,
            width,
        )
    }
}
