/*
 * Renders the photo-adding row: the layout is inflated once at construction, and each bindState
 * call applies the state's padding and shows one of two texts chosen by isStm.
 */
package ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.applyDmPadding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.newreviews.databinding.NewReviewAddPhotoViewBinding

class NewReviewAddPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), NewReviewAddPhotoItem.View {

    private val binding : NewReviewAddPhotoViewBinding = NewReviewAddPhotoViewBinding
                                                            .inflate(layoutInflater, this)

    init {
        // Stretches the row to the parent's width and lets its height follow the content.
        layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: NewReviewAddPhotoItem.State) {
        applyDmPadding(state.dmPadding)

        // True shows the description and hides the max-number text, and false does the reverse;
        // GONE also drops the hidden text from the layout.
        binding.newReviewAddPhotoDesc.visibility = if (state.isStm) View.VISIBLE else View.GONE
        binding.newReviewAddPhotoMaxNum.visibility = if (state.isStm) View.GONE else View.VISIBLE
    }

}
