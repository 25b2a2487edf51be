/*
 * Shows a question's text in a full-width frame. bindState stores the latest State and updates the
 * text. The click handler set up in init reads that stored state, so a click runs the callback of
 * whichever item was bound last.
 */
package ru.melvilor.dmbonus.ui.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.onClick

class QuestionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), QuestionItem.View {

    lateinit var state: QuestionItem.State

    private val text: TextView

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.question_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        text = findViewById(R.id.question_item_view_text)

        // The handler reads the lateinit state field only at click time, so bindState must run
        // before the first click or the access throws.
        text.onClick {
            state.clicked()
        }
    }

    override fun bindState(state: QuestionItem.State) {
        this.state = state

        text.text = state.question.question
    }
}
