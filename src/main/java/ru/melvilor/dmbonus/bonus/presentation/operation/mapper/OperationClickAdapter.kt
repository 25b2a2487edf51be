/*
 * Adapts three kinds of click target to one function type that takes an untyped argument. The kind
 * code decides how target and argument are cast.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.mapper

import android.view.View
import ru.melvilor.dmbonus.bonus.presentation.operation.delegate.OpenOrderDetailsAction
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItemView
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder

// Routes a click to one of several handlers, chosen by kind.
class OperationClickAdapter(
        val target: Any,
        val kind: Int
) : Function1<Any?, Any?> {

        override fun invoke(p1: Any?): Any? = when (kind) {
                // Kind 0 ignores the argument and returns Unit explicitly.
                0 -> {
                        val action: OpenOrderDetailsAction = target as OpenOrderDetailsAction
                        action.invoke()
                        Unit
                }
                // If kind and target do not match, the casts throw ClassCastException.
                1 -> RecommendationProductItemView.handleClick(target as RecommendationProductItemView, p1 as View)
                else -> SnackbarHolder.dispatchClick(target as SnackbarHolder, p1 as View)
        }

}
