/*
 * Shows a product feedback strip with three tappable blocks: rating, questions and photos.
 * bindState stores the state, fills the texts, shows or hides the photos block, styles the
 * backgrounds and then sizes the blocks against the screen width. onMeasure runs the same sizing
 * again with the width this view actually measured. The click listeners and the sizing both read
 * the stored state, so until bindState has run, taps do nothing and sizing is skipped.
 */
package ru.melvilor.dmbonus.reviews_api.ui.productfeedback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.reviews_api.databinding.ReviewsApiProductFeedbackBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ProductFeedbackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductFeedbackItem.View {

    private val binding = ReviewsApiProductFeedbackBinding.inflate(getLayoutInflater(), this)
    /**
     * Stays null until the first bindState; each later call replaces it, so the click listeners
     * always invoke the callbacks of the latest state.
     */
    private var state: ProductFeedbackItem.State? = null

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

    /**
     * Clears backgroundTintList so that no tint is applied over the plain color background set
     * next.
     */
    private fun setBackgroundInternal(view: ConstraintLayout) {
        setRoundedCornersDp(DP_16, view)

        view.backgroundTintList = null
        view.setBackgroundResource(R.color.base_light4)
    }

    private fun setWidthInternal(view: View, newWidth: Int) {
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = newWidth
        }
    }

    /**
     * Splits the width left after padding among photos, rating and questions, trying three layouts
     * in order: all photos, then at least one photo, then a single photo alone.
     */
    private fun updateWidth(totalWidth: Int) {
        val state = state ?: return

        val contentWidth = totalWidth - paddingStart - paddingEnd

        if (contentWidth <= 0) return

        /* Пересчитываем ширину элементов */

        val photosCount = state.photosState.photos.count()
        // There are two gaps between blocks when photos are shown and one gap when they are not.
        val dividersWidth = ((if (state.hasPhotos()) 2 else 1) * DIVIDER_SPACE_WIDTH_PX)

        // Photos overlap, so each photo after the first adds 50dp minus 24dp; for three photos
        // that is 3*50 - 2*24 = 102dp.
        val minPhotosWidth = (if (photosCount > 0) (PHOTOS_SIZE_PX * photosCount - (photosCount - 1) * PHOTOS_OVERLAP_PX).coerceAtLeast(0) else 0)

        val singlePhotoSize = if (photosCount > 0) PHOTOS_SIZE_PX else 0

        // With UNSPECIFIED specs, the rating and questions blocks report the width their content
        // wants, with no limit from this view.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        binding.productFeedbackRatingContainer.measure(widthSpec, heightSpec)

        val ratingWidth = binding.productFeedbackRatingContainer.measuredWidth

        binding.productFeedbackQuestionsContainer.measure(widthSpec, heightSpec)

        val feedbackWidth = binding.productFeedbackQuestionsContainer.measuredWidth

        var mPhotosWidth = 0
        var mRatingWidth = 0
        var mFeedbackWidth = 0

        // Example in dp: content 400, rating 100, questions 120, dividers 16, photos 102. The
        // remaining 62 is split as 31 extra for rating and 31 for questions; with an odd remainder
        // the extra pixel is dropped.
        if (feedbackWidth + ratingWidth + dividersWidth + minPhotosWidth <= contentWidth) { // если прошли по всем картинкам остался ли еще место
            val remainWidth = (contentWidth - (feedbackWidth + ratingWidth + dividersWidth) - minPhotosWidth).coerceAtLeast(0)
            val halfWidth = remainWidth / 2

            mPhotosWidth = minPhotosWidth
            mRatingWidth = ratingWidth + halfWidth
            mFeedbackWidth = feedbackWidth + halfWidth
        } else if (feedbackWidth + ratingWidth + dividersWidth + singlePhotoSize <= contentWidth) { // есть ли место хотя бы на 1 фотку, фото занимают весь остаток
            // Not all photos fit, but at least one does; the photos block takes exactly whatever
            // width rating and questions leave.
            mPhotosWidth = (contentWidth - (feedbackWidth + ratingWidth + dividersWidth)).coerceAtLeast(0)
            mRatingWidth = ratingWidth
            mFeedbackWidth = feedbackWidth
        } else {
            /* мест вообще нет, оставляем одну фотку, остальные блоки обнуляем */
            mPhotosWidth = singlePhotoSize
            // Even one photo beside the text blocks does not fit, so rating and questions get a
            // width of 0 and only one photo size is kept.
            mRatingWidth = 0
            mFeedbackWidth = 0
        }

        setWidthInternal(binding.productFeedbackPhotosContainer, mPhotosWidth)
        setWidthInternal(binding.productFeedbackRatingContainer, mRatingWidth)
        setWidthInternal(binding.productFeedbackQuestionsContainer, mFeedbackWidth)
    }

    override fun bindState(state: ProductFeedbackItem.State) {
        this.state = state

        setPaddingOrSkip(state.padding)

        binding.productFeedbackRatingValue.text = state.ratingValue
        binding.productFeedbackRatingHint.text  = state.ratingHint

        binding.productFeedbackQuestionsCount.text = state.questionsValue
        binding.productFeedbackQuestionsHint.text  = state.questionsHint

        setHeight(PHOTOS_SIZE_PX, binding.productFeedbackPhotosContainer)

        if (state.hasPhotos()) {
            binding.productFeedbackPhotosContainer.visibility = View.VISIBLE
            binding.productFeedbackPhotosContainer.bindState(state.photosState)
        } else {
            binding.productFeedbackPhotosContainer.visibility = View.GONE
        }

        setBackgroundInternal(binding.productFeedbackRatingContainer)
        setBackgroundInternal(binding.productFeedbackQuestionsContainer)

        // Sizes the blocks against the full screen width before any measure pass; onMeasure later
        // corrects this with the real width.
        updateWidth(ScreenMetrics.screenWidth())

        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Runs after super.onMeasure, so measuredWidth is already known; it only changes the
        // children's layout params.
        updateWidth(measuredWidth)
    }

    private companion object {
        /**
         * These pixel values are computed once, when the companion object is initialized.
         */
        val PHOTOS_SIZE_PX          = DimensionUtils.dpToPx(50.dp)
        val PHOTOS_OVERLAP_PX       = DimensionUtils.dpToPx(24.dp)
        val DIVIDER_SPACE_WIDTH_PX  = DimensionUtils.dpToPx(8.dp)
        /**
         * Kept in dp rather than pixels, because setRoundedCornersDp takes a dp value.
         */
        val DP_16                   = 16.dp
    }
}
