/*
 * Finds the tallest height among good item states by binding each into one shared view at its
 * width and measuring it; any failure gives null.
 */
package ru.melvilor.dmbonus.ui.gooditem.util

import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.measureUnspecified

object GoodItemHeightUtils {

    fun getHighestHeight(
        states: List<GoodItem.State>,
        view: GoodItemView
    ) = runCatching {
        states.fold(
            initial = null as Int?,
            operation = { max, state ->
                view.apply {
                    val width = state.width ?: state.type.width ?: GoodItem.DEFAULT_WIDTH
                    // Pinning min and max width to one value leaves only height free to vary.
                    maxWidth = width
                    minWidth = maxWidth
                    bindState(state)
                }.measureUnspecified()

                view.measuredHeight.let {
                    // The fold starts at null, so the first height always wins; heights 300, 420,
                    // 380 give 420.
                    if (max == null || max < it) {
                        it
                    } else {
                        max
                    }
                }
            }
        )
    }.also {
        // Clears the shared view after success or failure.
        view.clearState()
    }.getOrNull()
}
