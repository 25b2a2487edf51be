/*
 * Runs one of two callbacks, chosen by kind. Kind 0 casts target to a ChatOpenFunctionReference,
 * checks that the argument is a ButtonItem.State and calls the reference. Any other kind passes
 * target and the argument, cast to RatingItemView and RatingItem.State, to
 * RatingItemView.onRatingStateChanged.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow.mapper

import ru.melvilor.dmbonus.bonus.presentation.disallow.ChatOpenFunctionReference
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.uikit.rating.RatingItemView

internal class DisallowStateHandler (val target: Any?, val kind: Int): Function1 <Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Only 0 takes the chat branch; every other value, negatives included, takes the rating
        // branch.
        return when (kind) {
            0 -> {
                // A target of the wrong type, or null, throws at this cast before the callback
                // runs.
                val callback = target as ChatOpenFunctionReference
                // The button state itself is not used, only required to be present
                p1 as ButtonItem.State
                callback.invoke()
                Unit
            }
            else -> RatingItemView.onRatingStateChanged(target as RatingItemView, p1 as RatingItem.State)
        }
    }
}
