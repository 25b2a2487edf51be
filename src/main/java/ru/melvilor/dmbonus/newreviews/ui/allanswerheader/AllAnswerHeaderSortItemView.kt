/*
 * Renders the all-answers header row, with a square sort icon button and an answer-count label.
 * bindState stores the incoming state, then rebuilds the button state and sets the count text.
 * Button taps go through onSortClick, which reads the stored state when the tap happens.
 */
package ru.melvilor.dmbonus.newreviews.ui.allanswerheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.newreviews.databinding.AllAnswersHeaderSortItemBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class AllAnswerHeaderSortItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), AllAnswerHeaderSortItem.View {
    /**
     * Kept so that a tap always runs the onClick of the most recently bound state; it stays null
     * until the first bind.
     */
    private var state: AllAnswerHeaderSortItem.State? = null

    private val binding = AllAnswersHeaderSortItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The row fills the parent's width and wraps its height until a parent replaces these
        // params.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The button's own state is ignored. A tap before any bind does nothing.
     */
    private fun onSortClick(@Suppress("UNUSED_PARAMETER") st: ButtonIconItem.State) = state?.onClick?.invoke()

    override fun bindState(state: AllAnswerHeaderSortItem.State) {
        // Stored before the button is bound, so onSortClick never sees an older state.
        this.state = state
        binding.apply {
            // A new button state is built on every bind. Its onClick is a reference to
            // onSortClick, not to the state's lambda.
            allAnswerHeaderSortBtnIconSort.bindState(
                ButtonIconItem.State(
                    "allAnswerHeaderSortBtnIconSort",
                    type = ButtonIconItem.Type.SQUARE,
                    fill = ButtonIconItem.Fill.SPECIAL,
                    icon = ImageValue.Res(R.drawable.ic_24_sort),
                    onClick = ::onSortClick
                )
            )

            allAnswerHeaderSortTvCount.text = state.answerCount
        }
    }

}
