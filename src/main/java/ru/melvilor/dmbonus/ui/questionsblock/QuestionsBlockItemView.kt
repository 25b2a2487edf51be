/*
 * Renders a QuestionsBlockItem.State inside a ConstraintLayout built from an inflated binding.
 * bindState keeps the latest state, rebuilds the question list and binds both buttons. A click
 * anywhere on the view reads that stored state and passes its all-questions button state to its
 * callback.
 */
package ru.melvilor.dmbonus.ui.questionsblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnSafeClick
import ru.melvilor.dmbonus.ui.databinding.QuestionsBlockItemViewBinding
import ru.melvilor.dmbonus.ui.questionreview.QuestionReviewItemView

class QuestionsBlockItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionsBlockItem.View {

    private val binding = QuestionsBlockItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var state: QuestionsBlockItem.State? = null

    init {
        // Fills the parent's width and wraps its height, whatever parent the view is added to.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setOnSafeClick(this) {
            // Before the first bindState the state is null, so a click does nothing.
            state?.let {
                it.onAllQuestionsClick?.invoke(it.allQuestionsButtonState)
            }
        }
    }

    private fun fillContainer(container: LinearLayout, item: QuestionsBlockItem.State) {
        // Old rows are cleared first so rebinding does not pile up rows, and every bind creates
        // fresh row views.
        container.removeAllViews()
        if (item.values.isNotEmpty()) {
            container.visibility = VISIBLE
            for (reviewState in item.values) {
                val itemView = QuestionReviewItemView(container.context)
                container.addView(itemView)
                itemView.bindState(reviewState)
            }
        } else {
            // An empty values list hides the container completely.
            container.visibility = GONE
        }
    }

    override fun bindState(state: QuestionsBlockItem.State) {
        // Stored before anything else so the click handler always uses the most recently bound
        // state.
        this.state = state

        fillContainer(binding.questionsBlockItemViewLlQuestionContainer, state)

        binding.btnCreateQuestion.bindState(state.createQuestionButtonState)
        binding.btnAllQuestion.bindState(state.allQuestionsButtonState)
    }
}
