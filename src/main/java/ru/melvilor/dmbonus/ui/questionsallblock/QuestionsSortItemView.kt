/*
 * Displays one sort option as a row whose title comes from the sort type's string resource. The
 * state is stored in bindState so the click listener attached once in init always calls the latest
 * bound item's onClick, and taps before any bind are ignored.
 */
package ru.melvilor.dmbonus.ui.questionsallblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.doOnClick
import ru.melvilor.dmbonus.ui.databinding.QuestionsSortItemViewBinding

public class QuestionsSortItemView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle),
    QuestionsSortItem.View {

    private val binding = QuestionsSortItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var state: QuestionsSortItem.State? = null

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.doOnClick {
            state?.let { it.onClick.invoke() }
        }
    }

    override fun bindState(state: QuestionsSortItem.State) {
        this.state = state
        // valueRes is passed to getString, so it must be a valid string resource id.
        binding.questionsSortItemViewTvTitle.text = context.getString(state.sortType.valueRes)
    }

}
