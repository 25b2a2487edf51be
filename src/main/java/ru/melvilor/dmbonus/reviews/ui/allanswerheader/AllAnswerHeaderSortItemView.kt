/*
 * Hosts the answers-header row with a sort button and a count label, inflated once and rebound
 * through bindState for each new item state. bindState keeps the latest state, so sort taps always
 * invoke that state's onClick. It also rebuilds the button state on every bind and picks the
 * horizontal margin from the dislikes flag. The constructor throws if the layout lacks either
 * required child.
 */
package ru.melvilor.dmbonus.reviews.ui.allanswerheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.setHorizontalMargins
import ru.melvilor.dmbonus.reviews.databinding.ReviewsButtonIconBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R as ZooR

class AllAnswerHeaderSortItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AllAnswerHeaderSortItem.View {

    private val binding: ReviewsButtonIconBinding

    private var state: AllAnswerHeaderSortItem.State? = null

    init {
        // Inflated without attaching and then added, so the layout's root becomes a child of this
        // view, and lookups and the binding root refer to that child.
        val view = LayoutInflater.from(context).inflate(ZooR.layout.all_answers_header_sort_item, this, false)
        addView(view)
        // Look up the required child views, failing with the missing view's resource name.
        val sortButton = ViewBindings.findChildViewById<ButtonIconItemView>(
            view,
            ZooR.id.all_answer_header_sort_btn_icon_sort
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(ZooR.id.all_answer_header_sort_btn_icon_sort)
        )
        val countText = ViewBindings.findChildViewById<DmTextView>(
            view,
            ZooR.id.all_answer_header_sort_tv_count
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(ZooR.id.all_answer_header_sort_tv_count)
        )
        // The cast assumes the inflated layout's root is a ConstraintLayout, otherwise
        // construction fails with a cast exception.
        binding = ReviewsButtonIconBinding(view as ConstraintLayout, sortButton, countText)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The button's own state is ignored. The callback is read from the most recently bound state,
     * and a tap before any bind does nothing.
     */
    private fun onSortClick(buttonState: ButtonIconItem.State) {
        state?.onClick?.invoke()
    }

    override fun bindState(state: AllAnswerHeaderSortItem.State) {
        this.state = state
        // A fresh button state is built on every bind and holds a reference to this view's handler
        // rather than to the item's callback.
        binding.button.bindState(
            ButtonIconItem.State(
                id = "allAnswerHeaderSortBtnIconSort",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.SPECIAL,
                icon = ImageValue.Res(R.drawable.ic_24_sort),
                onClick = ::onSortClick,
            )
        )
        binding.text.text = state.answerCount

        // With the flag set the margin is 16 dp, otherwise 24 dp. The value is converted to pixels
        // and applied to the inflated child, not to this view.
        val padding = if (state.isReviewsWithoutDislikesEnabled) Dp(16f) else Dp(24f)
        setHorizontalMargins(padding.toPx(), binding.root)
    }
}
