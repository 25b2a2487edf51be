/*
 * Renders a product feedback row with rating, questions and a photo strip, and splits the row's
 * width among those three containers. bindState stores the state, fills the texts and shows or
 * hides the photos. It then calls updateWidth, first with the screen width and again from
 * onMeasure with each measured width. The click listeners forward to the callbacks of whichever
 * state is bound at click time.
 */
package ru.melvilor.dmbonus.newreviews.ui.productfeedback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.newreviews.databinding.ProductFeedbackItemViewBinding
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView

class ProductFeedbackItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductFeedbackItem.View {

    /**
     * Stays null until bindState runs, so clicks and width updates before then do nothing.
     */
    private var state: ProductFeedbackItem.State? = null

    private val binding = ProductFeedbackItemViewBinding.inflate(layoutInflater, this)

    companion object {
        private val PHOTOS_SIZE_PX = DimensionUtils.dpToPx(50)
        private val PHOTOS_OVERLAP_PX = DimensionUtils.dpToPx(24)
        private val DIVIDER_SPACE_WIDTH_PX = DimensionUtils.dpToPx(8)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.productFeedbackRatingContainer.setOnClickListener {
            state?.onRatingClick?.invoke()
        }
        binding.productFeedbackQuestionsContainer.setOnClickListener {
            state?.onQuestionsClick?.invoke()
        }
        binding.productFeedbackPhotosContainer.setOnClickListener {
            state?.onPhotosClick?.invoke()
        }
    }

    private fun View.setWidthInternal(newWidth: Int) {
        layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = newWidth
        }
    }

    /**
     * Needs a bound state; returns early otherwise, and also skips all work when padding leaves no
     * positive width.
     */
    private fun updateWidth(measuredWidth: Int) {

        val s = state ?: return

        val toMeasure = measuredWidth - (paddingStart + paddingEnd)

        if (toMeasure > 0) {
            val maxPhotosOnScreen = s.photosState.photos.size

            // Reserves one gap between rating and questions, plus a second gap before the photos
            // when there are any.
            val dividers = (if (s.hasPhotos()) 2 else 1) * DIVIDER_SPACE_WIDTH_PX

            // Photos overlap, so each one after the first adds only size minus overlap; at density
            // 1, three photos give 150 - 48 = 102 px.
            val photosWidthFull = if (maxPhotosOnScreen > 0) {
                (maxPhotosOnScreen * PHOTOS_SIZE_PX - PHOTOS_OVERLAP_PX * (maxPhotosOnScreen - 1)).coerceAtLeast(0)
            } else {
                0
            }

            val photosWidthOne = PHOTOS_SIZE_PX.takeIf{ maxPhotosOnScreen > 0 } ?: 0

            // An UNSPECIFIED spec lets each container report its natural content width, which is
            // the minimum its text needs.
            binding.productFeedbackRatingContainer.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            var ratingTextWidth = binding.productFeedbackRatingContainer.measuredWidth

            binding.productFeedbackQuestionsContainer.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            var questionsTextWidth = binding.productFeedbackQuestionsContainer.measuredWidth

            var photosWidth: Int
            val maxTextWidth = ratingTextWidth + questionsTextWidth + dividers

            // When texts and the full photo strip fit, the photos get their full width and the
            // leftover space is split evenly between the two text containers. Integer division can
            // drop one odd pixel.
            if (maxTextWidth + photosWidthFull <= toMeasure) {
                photosWidth = photosWidthFull
                ratingTextWidth += ((toMeasure - maxTextWidth - photosWidth) / 2).coerceAtLeast(0)
                questionsTextWidth += ((toMeasure - maxTextWidth - photosWidth) / 2).coerceAtLeast(0)
            } else if (maxTextWidth + photosWidthOne <= toMeasure) {
                // Only the texts plus one photo fit, so the photos take whatever remains, which is
                // at least one photo's width.
                photosWidth = ((toMeasure - maxTextWidth)).coerceAtLeast(0)
            } else {
                // Nothing fits, so the photos keep one photo's width. A width of 0 in
                // ConstraintLayout.LayoutParams means match-constraint, so the texts then size
                // from their constraints.
                photosWidth = photosWidthOne
                ratingTextWidth = 0
                questionsTextWidth = 0
            }

            with(binding) {
                productFeedbackPhotosContainer.setWidthInternal(photosWidth)
                productFeedbackRatingContainer.setWidthInternal(ratingTextWidth)
                productFeedbackQuestionsContainer.setWidthInternal(questionsTextWidth)
            }
        }
    }

    override fun bindState(state: ProductFeedbackItem.State) {

        this.state = state

        // Padding is applied before any width is computed because updateWidth subtracts
        // paddingStart and paddingEnd.
        applyPadding(state.padding)

        binding.productFeedbackRatingValue.text = state.ratingValue
        binding.productFeedbackRatingHint.text = state.ratingHint

        binding.productFeedbackQuestionsCount.text = state.questionsValue
        binding.productFeedbackQuestionsHint.text = state.questionsHint

        binding.productFeedbackPhotosContainer.apply {
            // The photo container height is fixed to one photo size whether it is shown or hidden.
            setHeight(PHOTOS_SIZE_PX, this)
            if (state.hasPhotos()) {
                visibility = VISIBLE
                binding.productFeedbackPhotosContainer.bindState(state.photosState)
            } else {
                visibility = GONE
            }
        }

        // Widths are first sized from the screen width; requestLayout then leads to onMeasure, which
        // resizes them from the measured width.
        updateWidth(ScreenMetrics.screenWidth())

        requestLayout()
    }

    /**
     * After the normal measure pass, the split is recomputed from the real measured width, which
     * replaces the screen-width estimate made in bindState.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateWidth(getMeasuredWidth())
    }
}
