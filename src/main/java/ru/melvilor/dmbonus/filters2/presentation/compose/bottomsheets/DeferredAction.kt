/*
 * Runs one of two deferred operations chosen by kind. Kind 0 casts receiver to FocusRequester,
 * requests focus and returns Unit. Any other kind casts receiver to Context and returns
 * PopularBrandItemView.create's result.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import android.content.Context
import androidx.compose.ui.focus.FocusRequester
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItemView

internal class DeferredAction(
    val receiver: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (receiver as FocusRequester).requestFocus()
            Unit
        }
        else -> PopularBrandItemView.create(receiver as Context)
    }
}
