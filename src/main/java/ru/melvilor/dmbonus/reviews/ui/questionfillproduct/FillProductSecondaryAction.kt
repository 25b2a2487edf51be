package ru.melvilor.dmbonus.reviews.ui.questionfillproduct

import android.view.View
import ru.melvilor.dmbonus.uidemo.delegate.ButtonIconDelegate
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

// Kind 0 forwards a view click to the item view; any other kind reports the disabled button click of the demo delegate.
class FillProductSecondaryAction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kind 0 needs a QuestionFillProductItemView target and a View param; other kinds need a
     * ButtonIconDelegate, or the cast throws.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> QuestionFillProductItemView.onCreateClick(target as QuestionFillProductItemView, param as View)
        else -> {
            val delegate = target as ButtonIconDelegate
            param as ButtonIconItem.State
            delegate.events.report("onDisabledButtonClicked")
            Unit
        }
    }
}
