/*
 * Renders a questions block by inflating its layout into itself. Each bindState call stores the
 * state, rebuilds the question rows, and binds both buttons and the title style. The click handler
 * reads the stored state, so clicks before the first bindState do nothing.
 */
package ru.melvilor.dmbonus.reviews_api.ui.questionsblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.databinding.QuestionsBlockItemViewBinding
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItemView
import ru.melvilor.dmbonus.uikit.setTextStyle

class QuestionsBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    QuestionsBlockItem.View {

    private var state: QuestionsBlockItem.State? = null

    private val binding: QuestionsBlockItemViewBinding =
        QuestionsBlockItemViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Registered on this whole view, it forwards allQuestionsButtonState to
        // onAllQuestionsClick and does nothing while state is still null.
        setOnDebouncedClickListener {
            state?.allQuestionsButtonState?.let { buttonState ->
                state?.onAllQuestionsClick?.invoke(buttonState)
            }
        }
    }

    private fun fillContainer(container: LinearLayout, state: QuestionsBlockItem.State) {
        // Old children are removed first so repeated binds do not stack rows. One
        // QuestionReviewItemView is created per value, so three values give three rows, and an
        // empty list hides the container.
        container.removeAllViews()
        if (state.values.isNotEmpty()) {
            container.isVisible = true
            state.values.forEach {
                val view = QuestionReviewItemView(container.context)
                container.addView(view)
                view.bindState(it)
            }
        } else {
            container.isGone = true
        }
    }

    override fun bindState(state: QuestionsBlockItem.State) {
        // Stored first so the click handler always sees the latest bound state.
        this.state = state
        fillContainer(binding.questionsBlockItemViewLlQuestionContainer, state)
        binding.btnCreateQuestion.bindState(state.createQuestionButtonState)
        binding.btnAllQuestion.bindState(state.allQuestionsButtonState)
        binding.questionsBlockItemViewTitle.setTextStyle(state.titleTextStyle)
    }
}
