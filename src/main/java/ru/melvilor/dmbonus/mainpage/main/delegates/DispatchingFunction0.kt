/*
 * Acts as one zero-argument function whose work is chosen by the action code fixed at
 * construction. The target is cast to whatever type that action needs, so a target of the wrong
 * type throws ClassCastException.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.compose.tooltip.resetPreviewPositionAfterTop
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.runtime.MutableState

class DispatchingFunction0(private val target: Any, private val action: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (action) {
            // The delegate's last result is re-applied only when it is a Success. Otherwise
            // nothing happens, and Unit is returned in both cases.
            0 -> {
                val delegate = target as DeepDiscountDelegate
                val result = delegate.lastResult
                if (result is Result2.Success) {
                    delegate.applyDeepDiscountResult(
                        result,
                        delegate.deepDiscountBlock as BlocksData.BlockData.DeepDiscount
                    )
                }
                Unit
            }
            // Returns the colour string from the resource provider.
            1 -> (target as ResourceProvider).getString(R.string.promocode_info_promocode_background_color)
            else -> resetPreviewPositionAfterTop(target as MutableState<Any?>)
        }
    }
}
