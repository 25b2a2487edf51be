/*
 * Adapts one of two callbacks into a single-argument function, choosing the branch by kind.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper

import androidx.compose.ui.graphics.drawscope.DrawScope
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectViewModel
import ru.melvilor.dmbonus.uikit.compose.colorwheel.drawBorderedCircle

internal class ClickCallbackWrapper(
    private val target: Function<*>,
    private val kind: Int
) : (Any?) -> Any? {

    // kind 0: create-card button click; otherwise a colour wheel draw callback
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Both casts are unchecked, so a target of the wrong type for its kind fails only when
        // invoked. For kind 0, p1 is ignored.
        return when (kind) {
            0 -> {
                (target as BonusSelectViewModel.CreateCardAction).invoke()
                // Unit is returned so this branch still yields a value of the Any? return type.
                Unit
            }
            else -> drawBorderedCircle(target as Function2<Any?, Any?, Any?>, p1 as DrawScope)
        }
    }

}
