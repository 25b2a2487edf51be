package ru.melvilor.dmbonus.reviews.presentation.allquestion

import android.view.View

import com.melvilor.recycli.adapters.InfinityState

import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView

// kind 0 binds a list state to the fragment's adapter, any other kind forwards a view to the code field.
class AllQuestionDispatcher(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {

    /**
     * Casts are unchecked: a target or item of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(item: Any?): Any {
        return when(kind) {
            0 -> with(target as AllQuestionsFragment) {
                with(recyclerAdapter) { bindState(item as InfinityState) }
                // Kind 0 always yields Unit; the other branch returns what onEditTextClicked
                // returns.
                Unit
            }
            else -> TextFieldCodeItemView.onEditTextClicked(target as TextFieldCodeItemView, item as View)
        }
    }
}
