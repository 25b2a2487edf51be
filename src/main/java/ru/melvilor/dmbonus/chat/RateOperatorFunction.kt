/*
 * A function reference bound to a ChatFragment receiver that reacts to rating changes. When the
 * new rating value is above zero, it rebinds the fragment's rating button as a full-width, medium,
 * primary button whose click sends that rating through RatingSubmitAction. A value of zero or less
 * leaves the button as it was.
 */
package ru.melvilor.dmbonus.chat

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class RateOperatorFunction(
    arity: Int,
    owner: Any?,
    javaClass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) :
    FunctionReferenceImpl(arity, owner, javaClass, name, signature, flags), Function1<Any?, Any?>{
    override fun invoke(rating: Any?): Any {
        val ratingState = rating as RatingItem.State
        // receiver is the owner passed to the constructor, so that owner must be a ChatFragment or
        // this cast fails.
        with(this.receiver as ChatFragment) {
            if (ratingState.value > 0f) {
                ratingButton?.bindState(
                    ButtonItem.State(
                        id = "chat_rate_button_item",
                        size = ButtonItem.Size.Medium(),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        text = getString(R.string.rate_operator_title),
                        onClick = RatingSubmitAction(this, ratingState),
                        dmPadding = DpRectPresets.presetRect024,
                        width = ViewDimension.MatchParent
                    )
                )
            }
        }
        return Unit
    }
}
