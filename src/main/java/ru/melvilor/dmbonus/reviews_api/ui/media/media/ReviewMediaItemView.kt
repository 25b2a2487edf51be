/*
 * Renders one media slot of a review form as a FrameLayout driven entirely by
 * ReviewMediaItem.State. Each bindState call stores the state, sizes the view, writes the upload
 * percentage, picks one of four visibility layouts by request state and finally loads the preview
 * image. Click listeners are attached once at construction and read whichever state was bound
 * last. After each layout pass the dashed frame is reapplied only while that stored state is
 * Empty.
 */
package ru.melvilor.dmbonus.reviews_api.ui.media.media

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.newreviews.databinding.ReviewNewPhotoItemBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.DashStyle
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setRoundedDashBackground
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.zoo.R

class ReviewMediaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ReviewMediaItem.View {

    private val binding: ReviewNewPhotoItemBinding = ReviewNewPhotoItemBinding.inflate(getLayoutInflater(this), this)

    /**
     * Last bound state. While it is null, before the first bindState, every click listener does
     * nothing.
     */
    private var state: ReviewMediaItem.State? = null

    /**
     * Shown behind the image while uploading; colorEmpty fills the root in the Empty state.
     */
    private val colorProgress: Int = getColorCompat(R.color.primary)

    private val colorEmpty: Int = getColorCompat(R.color.primary_light4)

    private val transparentColorInt: Int = getColorCompat(R.color.colorTransparent)

    init {
        binding.reviewVideoIndicator.setTintColor(R.color.base_light4)

        setRoundedCornersDp(8.dp, this)
        // The listeners read the state field when clicked, so rebinding never needs new listeners.
        setListeners()
    }

    /**
     * Version1 shows only the single spinner. Version2 shows the delete button and one of two
     * progress views, chosen by whether a video preview exists.
     */
    private fun bindProgressState(state: ReviewMediaItem.State) {
        with(binding) {
            root.setBackgroundColor(transparentColorInt)
            reviewBackgroundImage.setBackgroundColor(colorProgress)
            reviewDashBackground.isVisible = false
            reviewMediaDelete.isVisible = state.design is ReviewMediaItem.State.Design.Version2
            reviewPhotoProgress.isVisible = state.design is ReviewMediaItem.State.Design.Version1
            // For example, a Version2 photo with a null videoPreview shows the photo progress and
            // hides the video progress.
            reviewPhotoProgressVersion2.isVisible = state.design is ReviewMediaItem.State.Design.Version2 && state.videoPreview == null
            reviewVideoProgressVersion2.isVisible = state.design is ReviewMediaItem.State.Design.Version2 && state.videoPreview != null
            reviewPhotoRetry.isVisible = false
            reviewMediaRetryVersion2.isVisible = false
            reviewPhotoEmptyColumn.isVisible = false
            reviewVideoIndicator.isVisible = false
        }

    }

    /**
     * The loaded state: delete is available, and the video indicator appears only when a video
     * preview exists.
     */
    private fun bindIdleState(state: ReviewMediaItem.State) {
        with(binding) {
            root.setBackgroundColor(transparentColorInt)
            reviewBackgroundImage.setBackgroundColor(transparentColorInt)
            reviewDashBackground.isVisible = false
            reviewMediaDelete.isVisible = true
            reviewPhotoProgress.isVisible = false
            reviewPhotoProgressVersion2.isVisible = false
            reviewVideoProgressVersion2.isVisible = false
            reviewPhotoRetry.isVisible = false
            reviewMediaRetryVersion2.isVisible = false
            reviewPhotoEmptyColumn.isVisible = false
            reviewVideoIndicator.isVisible = state.videoPreview != null
        }
    }

    private fun bindErrorState(state: ReviewMediaItem.State) {
        // The overlay colour depends on the flavour check and, otherwise, on the design version
        val colorBackground = if (FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)) {
            R.color.note_normal
        } else {
            when (state.design) {
                is ReviewMediaItem.State.Design.Version1 -> R.color.extra90
                is ReviewMediaItem.State.Design.Version2 -> R.color.note_normal
            }
        }

        with(binding) {
            root.setBackgroundColor(transparentColorInt)
            reviewBackgroundImage.setBackgroundColor(getColorCompat(colorBackground))
            reviewDashBackground.isVisible = false
            reviewMediaDelete.isVisible = true
            reviewPhotoProgress.isVisible = false
            reviewPhotoProgressVersion2.isVisible = false
            reviewVideoProgressVersion2.isVisible = false
            // Each design has its own retry button, and both carry the same listener from
            // setListeners.
            reviewPhotoRetry.isVisible = state.design is ReviewMediaItem.State.Design.Version1
            reviewMediaRetryVersion2.isVisible = state.design is ReviewMediaItem.State.Design.Version2
            reviewPhotoEmptyColumn.isVisible = false
            reviewVideoIndicator.isVisible = false
        }
    }

    /**
     * Nothing to remove here, so delete is hidden. The dashed frame and the empty column mark the
     * free slot.
     */
    private fun bindEmptyState() {
        with(binding) {
            root.setBackgroundColor(colorEmpty)
            reviewBackgroundImage.setBackgroundColor(transparentColorInt)
            reviewDashBackground.isVisible = true
            reviewMediaDelete.isVisible = false
            reviewPhotoProgress.isVisible = false
            reviewPhotoProgressVersion2.isVisible = false
            reviewVideoProgressVersion2.isVisible = false
            reviewPhotoRetry.isVisible = false
            reviewMediaRetryVersion2.isVisible = false
            reviewPhotoEmptyColumn.isVisible = true
            reviewVideoIndicator.isVisible = false
        }
    }

    private fun setListeners() {
        with(binding) {
            reviewMediaDelete.setOnClickListener {
                // The delete and media callbacks receive the whole state, while retry receives
                // only mediaUri and file.
                state?.let { state -> state.onItemDeleteClick?.invoke(state) }
            }
            root.setOnClickListener {
                state?.let { state -> state.onItemMediaClick?.invoke(state) }
            }
            // Both retry buttons get the same listener because only one of them is visible for a
            // given design.
            listOf(reviewPhotoRetry, reviewMediaRetryVersion2).forEach {
                it.setOnClickListener {
                    state?.let { state -> state.onItemRetryClick?.invoke(state.mediaUri, state.file) }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(state: ReviewMediaItem.State) {
        // For example, a progress of 42 yields the text "42%" and an indicator value of 42.
        val progress = state.currentProgress.toInt()

        // Photo and video progress views are chosen by the same videoPreview test as in
        // bindProgressState, so the updated views are the visible ones.
        if (state.videoPreview == null) {
            with(binding) {
                // The indicator value is set in a posted runnable, so it is applied after the
                // current work on the UI thread, while the text changes at once.
                reviewPhotoProgressIndicator.post {
                    reviewPhotoProgressIndicator.progress = progress
                }
                reviewPhotoProgressText.text = "$progress%"
            }
        } else {
            with(binding) {
                reviewVideoProgressIndicator.post {
                    reviewVideoProgressIndicator.progress = progress
                }
                reviewVideoProgressText.text = "$progress%"
            }
        }
    }

    override fun bindState(state: ReviewMediaItem.State) {
        this.state = state

        // The layout params are replaced on every bind, so size changes in the state take effect
        // on rebind.
        layoutParams = LayoutParams(state.width.value, state.height.value)
        // The image background is dimmed more for Version2 (0.5) than for Version1 (0.6).
        binding.reviewBackgroundImage.alpha = when (val design = state.design) {
            is ReviewMediaItem.State.Design.Version1 -> {
                0.6f
            }
            is ReviewMediaItem.State.Design.Version2 -> {
                0.5f
            }
        }

        // Progress text is written on every bind, even when the progress views end up hidden.
        updateProgress(state)

        // Every branch sets the same group of views, so no visibility is left over from an earlier
        // bind.
        when (val progress = state.requestState) {
            is RequestState.Progress -> bindProgressState(state)
            is RequestState.Error -> bindErrorState(state)
            is RequestState.Empty -> bindEmptyState()
            is RequestState.Idle -> bindIdleState(state)
        }

        with(binding) {
            // A video preview takes precedence over mediaUri. When both are null the image is
            // hidden, leaving only the background views.
            if (state.videoPreview != null) {
                reviewMedia.isVisible = true
                reviewMedia.load(
                    imageUrl = state.videoPreview,
                    placeholderResId = ru.melvilor.dmbonus.uikit.R.drawable.review_photo_empty
                )
            } else if (state.mediaUri != null) {
                reviewMedia.isVisible = true
                reviewMedia.load(
                    imageUrl = state.mediaUri,
                    placeholderResId = ru.melvilor.dmbonus.uikit.R.drawable.review_photo_empty
                )
            } else {
                reviewMedia.isVisible = false
            }
        }
    }

    /**
     * Runs on each layout pass, so the dashed frame is reapplied whenever the size changes while
     * the slot is Empty.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The dashed frame is drawn after layout, once the view size is known
        if (state?.requestState is RequestState.Empty) {
            binding.reviewDashBackground.setRoundedDashBackground(
                dashStyle = DashStyle.REVIEW_PHOTO_DASH_STYLE
            )
        }
    }
}
