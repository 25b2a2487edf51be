/*
 * Routes one generic call to a state update, a view click or a seek, depending on kind. Callers
 * must pass a target and value of the types that kind expects.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import android.view.View
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewExperement
import ru.melvilor.dmbonus.uikit.compose.player.invokeSeek

// Runs one of several merged lambdas, chosen by [kind], with [target] as its captured value.
class FiltersLambdaDispatcher(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kind 0 sets target as the bottom sheet on the incoming state.
        0 -> (value as FiltersUiState).copy(
            filterBottomSheet = target as BottomSheetData
        )
        // Kind 1 forwards the clicked View, and any other kind seeks with a Float.
        1 -> BasketBonusItemViewExperement.onViewClick(target as BasketBonusItemViewExperement, value as View)
        else -> invokeSeek(target as (Float) -> Unit, value as Float)
    }
}
