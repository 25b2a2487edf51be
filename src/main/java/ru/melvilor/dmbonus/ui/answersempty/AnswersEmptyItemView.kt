/*
 * Renders an empty-answers row: init inflates the binding into this layout, and bindState copies
 * each new state's text and image onto its views.
 */
package ru.melvilor.dmbonus.ui.answersempty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.databinding.AnswersEmptyItemViewBinding

class AnswersEmptyItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnswersEmptyItem.View {

    private var state: AnswersEmptyItem.State? = null
    private val binding: AnswersEmptyItemViewBinding

    init {
        // Passing this with true attaches the inflated layout as a child of this ConstraintLayout.
        binding = AnswersEmptyItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Set in init so the row fills the parent's width and wraps its height even when created
        // from code.
        layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: AnswersEmptyItem.State) {
        this.state = state
        with(binding) {
            // A null text becomes an empty string, clearing any text left by an earlier state.
            answersEmptyTv.text = state.emptyText.orEmpty()
            // A null image clears the current drawable, so a reused view never shows an earlier
            // state's image.
            state.image?.let { answersEmptyIv.setImageResource(it) } ?: answersEmptyIv.setImageDrawable(null)
        }
    }
}
