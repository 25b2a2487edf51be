/*
 * Custom view that inflates the empty answers layout, checks that both required children exist,
 * wraps them in a binding and then shows the text and optional icon of each bound state.
 * Construction fails at once if either child is missing. The view can be bound repeatedly, and
 * each call replaces all displayed content.
 */
package ru.melvilor.dmbonus.reviews_api.ui.answersempty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.reviews_api.databinding.ReviewsApiIconTextBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class AnswersEmptyItemView : ConstraintLayout, AnswersEmptyItem.View {

    private var state: AnswersEmptyItem.State? = null
    private val binding: ReviewsApiIconTextBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflated without attaching, so that addView adds it explicitly as this layout's child.
        val view = LayoutInflater.from(context).inflate(R.layout.answers_empty_item_view, this, false)
        addView(view)

        // The text view is looked up only when the icon was found
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.answers_empty_iv)
        val title = if (icon != null) ViewBindings.findChildViewById<DmTextView>(view, R.id.answers_empty_tv) else null
        if (icon == null || title == null) {
            // The icon is checked first, so when both children are missing the error names the
            // icon id.
            val missingId = if (icon == null) R.id.answers_empty_iv else R.id.answers_empty_tv
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast expects the inflated root to be a LinearLayout; any other root type throws
        // ClassCastException.
        binding = ReviewsApiIconTextBinding(view as LinearLayout, title, icon)
        // Fills the parent's width and wraps the content height.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    override fun bindState(state: AnswersEmptyItem.State) {
        this.state = state
        with (binding) {
            // A null text clears the label. A null image clears the previously set icon when the
            // view is rebound.
            title.text = state.emptyText ?: ""
            state.image?.let(icon::setImageResource) ?: icon.setImageDrawable(null)
        }
    }
}
