package ru.melvilor.dmbonus.utils

import android.content.Context
import android.view.View
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper

/** The view helpers in the static form screens call them in; each one is a helper of ext or utils. */
object ViewUtils {

    /** The gap between two order blocks, in pixels. */
    val spaceSize: Int get() = dp(16)

    fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

    fun dpToPx(dp: Float): Int = DimensionUtils.dpToPx(dp)

    fun dp(dp: Int): Int = DimensionUtils.dpToPx(dp)

    fun dp(dp: Float): Int = DimensionUtils.dpToPx(dp)

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun reveal(view: View) = view.show()

    fun conceal(view: View) = view.hide()

    /** Debounced, as setClickAction. */
    fun setOnClick(view: View, action: (View) -> Unit) = view.setClickAction(action)

    fun setClickListener(view: View, action: (View) -> Unit) = view.setClickAction(action)

    fun onClick(view: View, action: (View) -> Unit) = view.setClickAction(action)

    /** A null padding leaves the view's padding as it is. */
    fun applyPadding(view: View, padding: DpRect?) = view.setPaddingOrSkip(padding)

    fun applyPadding(view: View, padding: BasketPadding?) = view.setPaddingOrSkip(padding)
    fun setPadding(view: View, padding: BasketPadding?) = view.setPaddingOrSkip(padding)

    fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, action: (A, B) -> R): R? =
        if (a != null && b != null) action(a, b) else null

    fun <A : Any, B : Any, R> ifBothNotNull(a: A?, b: B?, action: (A, B) -> R): R? = safeLet(a, b, action)

    fun vibrate(context: Context) = VibrationHelper(context).vibrate()

    /** The region line over a map: on a plain white strip, so that it reads over the map. */
    fun applyRegionStyle(region: View) = region.setBackgroundColor(android.graphics.Color.WHITE)
}
