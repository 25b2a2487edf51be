/*
 * Shows a list row with a fixed layout whose only bound data is padding. The layout is inflated
 * into the view once at construction, and the row spans the parent's width and wraps its height.
 * bindState keeps the given state and applies its padding.
 */
package ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.newreviews.R

class SaccessfullySentReviewInfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), SaccessfullySentReviewInfoItem.View {

    init {
        inflate(context, R.layout.view_successfully_sent_review_info_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private var state: SaccessfullySentReviewInfoItem.State? = null

    override fun bindState(state: SaccessfullySentReviewInfoItem.State) {
        this.state = state

        // Padding comes from State.dpPadding, which is Colors.defaultPadding unless the caller
        // supplied another value.
        applyPadding(state.dpPadding)
    }
}
