/*
 * Renders one tile of the add-media grid for a new review from a ReviewMediaItem.State. bindState
 * is the single entry point: it stores the state, sizes the view, updates the upload percentage,
 * switches widget visibility by request state (progress, error, empty or idle) and then starts a
 * Glide load of the preview. The stored state is shared with the click listeners installed once in
 * init, which read it at click time, and with onLayout, which draws the dashed border only while
 * that state is Empty.
 */
package ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.dn

import ru.melvilor.dmbonus.ext.applyDimension
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.newreviews.databinding.ReviewNewPhotoItemBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.DashStyle
import ru.melvilor.dmbonus.uikit.setRoundedDashBackground
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.zoo.R

class ReviewMediaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ReviewMediaItem.View {

    /**
     * Inflated with this view as parent; the bind*State methods toggle its child widgets.
     */
    private val binding = ReviewNewPhotoItemBinding.inflate(layoutInflater, this)

    /**
     * Null until the first bindState. The listeners and onLayout read it lazily, so they do
     * nothing until a state is bound.
     */
    private var state: ReviewMediaItem.State? = null

    /**
     * Colors are resolved once at construction: colorProgress fills the background image while
     * uploading, colorEmpty fills the root for an empty slot, and the transparent color clears
     * backgrounds in the other states.
     */
    private val colorProgress = getColorCompat(R.color.primary)

    private val colorEmpty = getColorCompat(R.color.primary_light4)

    private val transparentColorInt = getColorCompat(R.color.colorTransparent)

    init {
        // Tinted once here; only its visibility changes per state.
        binding.reviewVideoIndicator.setTintColor(R.color.baselight5)
        applyDimension(8, this)
        // Listeners are attached once and read the state field when clicked, so rebinding never
        // needs to reattach them.
        setListeners()
    }

    /**
     * Empty slot: the dash background and empty column show, and delete, progress, retry and the
     * video badge are hidden. The dash shape itself is applied in onLayout.
     */
    private fun bindEmptyState() {
        binding.root.setBackgroundColor(colorEmpty)
        binding.reviewBackgroundImage.setBackgroundColor(transparentColorInt)

        binding.reviewDashBackground.visibility = View.VISIBLE
        binding.reviewMediaDelete.visibility = View.GONE
        binding.reviewPhotoProgress.visibility = View.GONE
        binding.reviewPhotoProgressVersion2.visibility = View.GONE
        binding.reviewVideoProgressVersion2.visibility = View.GONE
        binding.reviewPhotoRetry.visibility = View.GONE
        binding.reviewMediaRetryVersion2.visibility = View.GONE
        binding.reviewPhotoEmptyColumn.visibility = View.VISIBLE
        binding.reviewVideoIndicator.visibility = View.GONE
    }

    /**
     * The error color is R.color.note whenever dn.b() returns true; otherwise it is extra9 for
     * Version1 and note for Version2.
     */
    private fun bindErrorState(state: ReviewMediaItem.State) {
        val backgroundColorRes = if (dn.b()) {
            R.color.note
        } else {
            when (state.design) {
                is ReviewMediaItem.State.Design.Version1 -> R.color.extra9
                is ReviewMediaItem.State.Design.Version2 -> R.color.note
            }
        }

        binding.root.setBackgroundColor(transparentColorInt)
        binding.reviewBackgroundImage.setBackgroundColor(getColorCompat(backgroundColorRes))

        binding.reviewDashBackground.visibility = View.GONE
        binding.reviewMediaDelete.visibility = View.VISIBLE
        binding.reviewPhotoProgress.visibility = View.GONE
        binding.reviewPhotoProgressVersion2.visibility = View.GONE
        binding.reviewVideoProgressVersion2.visibility = View.GONE
        // Exactly one retry button is shown, matching the design version; delete stays available
        // so the failed item can be removed.
        binding.reviewPhotoRetry.visibility = if (state.design is ReviewMediaItem.State.Design.Version1) View.VISIBLE else View.GONE
        binding.reviewMediaRetryVersion2.visibility = if (state.design is ReviewMediaItem.State.Design.Version2) View.VISIBLE else View.GONE
        binding.reviewPhotoEmptyColumn.visibility = View.GONE
        binding.reviewVideoIndicator.visibility = View.GONE
    }

    /**
     * Idle means loaded: only delete shows, plus the video badge when videoPreview is non-null.
     */
    private fun bindIdleState(state: ReviewMediaItem.State) {
        binding.root.setBackgroundColor(transparentColorInt)
        binding.reviewBackgroundImage.setBackgroundColor(transparentColorInt)

        binding.reviewDashBackground.visibility = View.GONE
        binding.reviewMediaDelete.visibility = View.VISIBLE
        binding.reviewPhotoProgress.visibility = View.GONE
        binding.reviewPhotoProgressVersion2.visibility = View.GONE
        binding.reviewVideoProgressVersion2.visibility = View.GONE
        binding.reviewPhotoRetry.visibility = View.GONE
        binding.reviewMediaRetryVersion2.visibility = View.GONE
        binding.reviewPhotoEmptyColumn.visibility = View.GONE
        binding.reviewVideoIndicator.visibility = if (state.videoPreview != null) View.VISIBLE else View.GONE
    }

    /**
     * Version1 shows its single spinner and hides delete. Version2 keeps delete and picks the
     * indicator by media kind; e.g. Version2 with a videoPreview shows reviewVideoProgressVersion2
     * and hides reviewPhotoProgressVersion2.
     */
    private fun bindProgressState(state: ReviewMediaItem.State) {
        binding.root.setBackgroundColor(transparentColorInt)
        binding.reviewBackgroundImage.setBackgroundColor(colorProgress)

        binding.reviewDashBackground.visibility = View.GONE
        binding.reviewMediaDelete.visibility = if (state.design is ReviewMediaItem.State.Design.Version2) View.VISIBLE else View.GONE
        binding.reviewPhotoProgress.visibility = if (state.design is ReviewMediaItem.State.Design.Version1) View.VISIBLE else View.GONE
        binding.reviewPhotoProgressVersion2.visibility = if (state.design is ReviewMediaItem.State.Design.Version2 && state.videoPreview == null) View.VISIBLE else View.GONE
        binding.reviewVideoProgressVersion2.visibility = if (state.design is ReviewMediaItem.State.Design.Version2 && state.videoPreview != null) View.VISIBLE else View.GONE
        binding.reviewPhotoRetry.visibility = View.GONE
        binding.reviewMediaRetryVersion2.visibility = View.GONE
        binding.reviewPhotoEmptyColumn.visibility = View.GONE
        binding.reviewVideoIndicator.visibility = View.GONE

    }

    private fun setListeners() {
        // The state is read again with an elvis return because a mutable property cannot be
        // smart-cast. If it is null at click time, the click is ignored.
        binding.reviewMediaDelete.setOnClickListener { state?.onItemDeleteClick?.invoke(state ?: return@setOnClickListener) }
        binding.root.setOnClickListener { state?.onItemMediaClick?.invoke(state ?: return@setOnClickListener) }
        listOf(binding.reviewPhotoRetry, binding.reviewMediaRetryVersion2).forEach {
            // Both retry buttons share one handler; mediaUri and file are forwarded as-is and
            // either may be null.
            it.setOnClickListener { state?.onItemRetryClick?.invoke(state?.mediaUri, state?.file) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(state: ReviewMediaItem.State) {
        // toInt truncates, so a progress of 42.9 is shown as "42%".
        val progress = state.currentProgress.toInt()
        // Only the indicator and text matching the media kind are updated; the other pair keeps
        // whatever it last showed.
        if (state.videoPreview == null) {
            with(binding.reviewPhotoProgressIndicator) {
                // setProgress is posted to the view's message queue, so it runs after the current
                // bind returns, while the text below is set at once.
                post { setProgress(progress) }
            }
            binding.reviewPhotoProgressText.text = "$progress%"
        } else {
            with(binding.reviewVideoProgressIndicator) {
                post { setProgress(progress) }
            }
            binding.reviewVideoProgressText.text = "$progress%"
        }
    }

    /**
     * The state is stored before anything else so that listeners and onLayout see it. Replacing
     * layoutParams with the state's width and height values requests a new layout, which reruns
     * onLayout.
     */
    override fun bindState(state: ReviewMediaItem.State) {
        this.state = state
        layoutParams = FrameLayout.LayoutParams(state.width.value, state.height.value)

        // Alpha differs by design: 0.6 for Version1 and 0.5 for Version2. It dims the colored
        // background during progress and error.
        binding.reviewBackgroundImage.alpha = when(state.design) {
            is ReviewMediaItem.State.Design.Version1 -> 0.6f
            is ReviewMediaItem.State.Design.Version2 -> 0.5f
        }

        // Progress text is refreshed for every request state, including ones where the progress
        // views end up hidden.
        updateProgress(state)

        // The when is exhaustive over RequestState. Each bind method sets the visibility of the
        // same nine widgets, so nothing left over from the previous state stays visible.
        when (state.requestState) {
            is RequestState.Progress -> bindProgressState(state)
            is RequestState.Error -> bindErrorState(state)
            is RequestState.Empty -> bindEmptyState()
            is RequestState.Idle -> bindIdleState(state)
        }

        // The media view's own visibility is decided separately, by which source is present.
        bindMedia(state)
    }

    /**
     * The dashed border is reapplied on every layout pass while the stored state is Empty; in
     * other states reviewDashBackground is hidden and left untouched.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (state?.requestState is RequestState.Empty) {
            binding.reviewDashBackground.setRoundedDashBackground(DashStyle.REVIEW_PHOTO_DASH_STYLE)
        }
    }

    /**
     * videoPreview takes priority over mediaUri: with both set, the video preview is loaded. With
     * neither set, the media view is hidden and no request starts.
     */
    private fun bindMedia(state: ReviewMediaItem.State) {
        when {
            state.videoPreview != null -> {
                binding.reviewMedia.visibility = View.VISIBLE
                // The review_photo_empty resource id is handed to the request builder below.
                val emptyDrawableRes = ru.melvilor.dmbonus.uikit.R.drawable.review_photo_empty
                val context = binding.reviewMedia.context
                // No image request is started for a destroyed or finishing activity
                val isContextAlive: Boolean? = if (context != null) {
                    if (context is Activity) !context.isDestroyed && !context.isFinishing else true
                } else {
                    null
                }
                // isContextAlive is true for a non-Activity context and null when there is no
                // context; the request is built only when cn.b returns true for that value.
                if (cn.b(isContextAlive)) {
                    Glide.with(binding.reviewMedia)
                        .load(state.videoPreview)
                        .k(emptyDrawableRes)
                        .P(object : RequestListener<Drawable> {
                            // Both callbacks return false, so Glide keeps its default handling of
                            // the target on failure and on success.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean = false
                        })
                        .into(binding.reviewMedia)
                }
            }
            // Same load path as the video branch, but with the picked photo's URI as the model.
            state.mediaUri != null -> {
                binding.reviewMedia.visibility = View.VISIBLE
                val emptyDrawableRes = ru.melvilor.dmbonus.uikit.R.drawable.review_photo_empty
                val context = binding.reviewMedia.context
                // No image request is started for a destroyed or finishing activity
                val isContextAlive: Boolean? = if (context != null) {
                    if (context is Activity) !context.isDestroyed && !context.isFinishing else true
                } else {
                    null
                }
                if (cn.b(isContextAlive)) {
                    Glide.with(binding.reviewMedia)
                        .load(state.mediaUri)
                        .k(emptyDrawableRes)
                        .P(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean = false
                        })
                        .into(binding.reviewMedia)
                }
            }
            else -> binding.reviewMedia.visibility = View.GONE
        }
    }

}
