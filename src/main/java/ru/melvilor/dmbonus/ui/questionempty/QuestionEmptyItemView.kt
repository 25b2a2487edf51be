/*
 * Shows a title, a text, a randomly chosen illustration and a button from the bound state. The
 * layout is inflated when the view is constructed, and bindState refills it each time.
 */
package ru.melvilor.dmbonus.ui.questionempty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.random.Random
import ru.melvilor.dmbonus.ui.databinding.QuestionEmptyItemViewBinding
import ru.melvilor.dmbonus.uikit.R

class QuestionEmptyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionEmptyItem.View {

    private var state: QuestionEmptyItem.State? = null
    /**
     * Inflated and attached to this layout during construction, before the init block runs, so
     * every child view exists before any bind.
     */
    private val binding = QuestionEmptyItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: QuestionEmptyItem.State) {
        this.state = state

        binding.questionEmptyItemViewTitle.text = state.title
        binding.questionEmptyItemViewText.text = state.text
        // Picks one of two drawables at random on every bind, so rebinding the same state can
        // change the image.
        binding.questionEmptyIv.setImageResource(
            if (Random.nextBoolean()) R.drawable.ic_art_questions else R.drawable.ic_serv_speechtherapist
        )
        binding.questionEmptyItemViewBtnCreate.bindState(state.buttonState)
    }
}
