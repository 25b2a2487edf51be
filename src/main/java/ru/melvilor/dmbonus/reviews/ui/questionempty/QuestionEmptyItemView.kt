/*
 * Renders the empty-questions placeholder by inflating its layout straight into this view,
 * resolving the title, text and button children, and applying a default background and padding.
 * bindState then sets the texts, title style and nested button state. It applies paddings, margins
 * and outline only when the state supplies them. Construction throws if any of the three required
 * children is missing.
 */
package ru.melvilor.dmbonus.reviews.ui.questionempty

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.reviews.databinding.QuestionEmptyBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class QuestionEmptyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionEmptyItem.View {

    private val binding: QuestionEmptyBinding

    private var state: QuestionEmptyItem.State? = null

    init {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why the lookups search this and the binding uses it as root.
        getLayoutInflater()
            .inflate(R.layout.question_empty_item_view, this)
        // Look up the required child views, failing with the missing view's resource name.
        val createButton = ViewBindings.findChildViewById<ButtonItemView>(
            this,
            R.id.question_empty_item_view_btn_create
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.question_empty_item_view_btn_create)
        )
        val textView = ViewBindings.findChildViewById<DmTextView>(
            this,
            R.id.question_empty_item_view_text
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.question_empty_item_view_text)
        )
        val titleView = ViewBindings.findChildViewById<DmTextView>(
            this,
            R.id.question_empty_item_view_title
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(R.id.question_empty_item_view_title)
        )
        binding = QuestionEmptyBinding(this, createButton, titleView, textView)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These defaults stay in effect unless a bound state supplies its own paddings.
        setBackgroundResource(R.color.base_light4)
        setPaddingRect(DpRectPresets.presetRect097)
    }

    override fun bindState(state: QuestionEmptyItem.State) {
        this.state = state
        // Null fields leave earlier settings in place, including values from a previous bind when
        // the view is reused.
        state.paddings?.let { setPaddingRect(it) }
        state.margins?.let { setMarginRect(it) }
        // Clipping is switched on only when a provider is given and is never switched back off
        // here, so a reused view keeps clipping after a state without one.
        state.outlineProvider?.let {
            this.outlineProvider = state.outlineProvider
            clipToOutline = true
        }

        binding.title.text = state.title
        binding.title.setTextStyle(state.titleTextStyle)
        binding.subtitle.text = state.text
        binding.button.bindState(state.buttonState)
    }

}
