package ru.melvilor.dmbonus.reviews.ui.questionfillproduct

import android.view.View
import ru.melvilor.dmbonus.uidemo.delegate.ButtonIconDelegate
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

// Kind 0 forwards a view click to the item view; any other kind reports the button click of the demo delegate.
class FillProductAction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The kind decides the casts: kind 0 needs a QuestionFillProductItemView target and a View
     * param, other kinds a ButtonIconDelegate; a mismatch throws ClassCastException.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> QuestionFillProductItemView.onProductClick(target as QuestionFillProductItemView, param as View)
        else -> {
            val delegate = target as ButtonIconDelegate
            // The value is unused, but a param of another type throws here before anything is
            // reported.
            param as ButtonIconItem.State
            delegate.events.report("onButtonClicked")
            Unit
        }
    }
}
