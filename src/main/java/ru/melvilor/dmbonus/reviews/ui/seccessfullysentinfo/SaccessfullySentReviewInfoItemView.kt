/*
 * An Android view for that row. It inflates its layout into itself once, when it is constructed.
 * On each bindState call it stores the newest State and applies that state's padding.
 */
package ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.zoo.R

class SaccessfullySentReviewInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SaccessfullySentReviewInfoItem.View {

    private var state: SaccessfullySentReviewInfoItem.State? = null

    init {
        inflate(context, R.layout.view_successfully_sent_review_info_item, this)
        // The row takes the full width of its parent and is as tall as its inflated content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: SaccessfullySentReviewInfoItem.State) {
        this.state = state

        setPaddingOrSkip(state.dpPadding)
    }

}
