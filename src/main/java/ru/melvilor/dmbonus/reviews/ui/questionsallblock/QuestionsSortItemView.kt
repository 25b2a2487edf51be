/*
 * Renders one question sort option as a full-width row. Its title comes from the sort type's
 * string resource, and debounced taps go to the callback of the most recently bound state.
 */
package ru.melvilor.dmbonus.reviews.ui.questionsallblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.databinding.QuestionsSortItemViewBinding

class QuestionsSortItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    QuestionsSortItem.View {
    private val binding = QuestionsSortItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until bindState runs, so taps before binding do nothing.
     */
    private var state: QuestionsSortItem.State? = null

    init {
        // The row takes the parent's full width and wraps its height.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.root.setOnDebouncedClickListener {
            state?.onClick?.invoke()
        }
    }

    override fun bindState(state: QuestionsSortItem.State) {
        this.state = state
        // Resolves valueRes through the context's resources before setting the title.
        binding.questionsSortItemViewTvTitle.setText(context.getString(state.sortType.valueRes))
    }
}
