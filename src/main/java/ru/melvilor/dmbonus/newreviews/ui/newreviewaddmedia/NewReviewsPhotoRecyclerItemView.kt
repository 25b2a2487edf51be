/*
 * Shows one photo or video thumbnail in the new-review media list and passes taps back through
 * callbacks carried in its bound state. bindState stores the state and loads the picture with
 * Glide, or shows an add-photo icon when there is nothing to load. It then switches the overlay
 * controls to match the upload request state. Click listeners are set once in init and read
 * whatever state was bound last, so taps before the first bindState do nothing.
 */
package ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.c_2
import com.google.android.gms.internal.ads.cn
import ru.melvilor.dmbonus.utils.DimensionUtils
import com.google.android.material.progressindicator.CircularProgressIndicator

import ru.melvilor.dmbonus.ext.roundCorners
import ru.melvilor.dmbonus.newreviews.R as newReviewsR
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.ResourcesProvider
import ru.melvilor.dmbonus.zoo.R as zooR

class NewReviewsPhotoRecyclerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NewReviewsMediaRecyclerItem.View {

    private val image: ImageView
    private val videoIndicator: ImageView
    private val deleteClickContainer: FrameLayout
    private val backgroundContainer: FrameLayout
    private val loading: CircularProgressIndicator
    private val retry: ImageView

    /**
     * Last bound state, holding the data and callbacks the click handlers use; stays null until
     * bindState runs.
     */
    private var state: NewReviewsMediaRecyclerItem.State? = null

    init {
        LayoutInflater.from(context).inflate(newReviewsR.layout.new_rewies_photo_recycler_item, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        image = findViewById(newReviewsR.id.new_review_media_recycler_image)
        videoIndicator = findViewById(newReviewsR.id.new_review_media_recycler_image_video_indicator)
        deleteClickContainer = findViewById(newReviewsR.id.new_review_media_recycler_image_delete_click_container)
        backgroundContainer = findViewById(newReviewsR.id.new_review_media_recycler_image_background)
        loading = findViewById(newReviewsR.id.new_review_media_recycler_image_progress)
        retry = findViewById(newReviewsR.id.new_review_media_recycler_image_retry)

        roundCorners(DimensionUtils.dpToPx(8), image)
        videoIndicator.setTintColor(zooR.color.baselight5)
        deleteClickContainer.setOnClickListener { onDeleteClick(it) }
        image.setOnClickListener { onMediaClick(it) }
        retry.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        // Retry hands back only the uri and file of the current state, either of which may be
        // null, so the callback must cope with missing values.
        state?.retryClicked?.invoke(state?.imageUri, state?.file)
    }

    private fun onDeleteClick(view: View) {
        // Delete and media taps pass the whole bound state, so the receiver can tell which item
        // was hit.
        state?.let { it.onDeleteClicked?.invoke(it) }
    }

    private fun onMediaClick(view: View) {
        state?.let { it.onMediaClick?.invoke(it) }
    }

    override fun bindState(state: NewReviewsMediaRecyclerItem.State) {
        this.state = state
        videoIndicator.visibility = if (state.isVideo) VISIBLE else GONE

        // Nothing to show means the url is null, empty or whitespace and the uri is null as well.
        if (state.imageUrl.isNullOrBlank() && state.imageUri == null) {
            // Clearing first cancels any Glide request still aimed at this recycled view, so an
            // older load cannot later replace the empty icon.
            Glide.with(image.context.applicationContext).clear(image)
            image.setImageResource(newReviewsR.drawable.ic_review_add_photo_empty)
        } else {
            val placeholder = c_2()
            placeholder.b(ResourcesProvider(context).getColor(zooR.color.baselight2))

            // A non-blank url wins over the uri. With url "" and a uri set, the uri is loaded;
            // with both set, the url is loaded.
            val model = if (state.imageUrl.isNullOrBlank()) state.imageUri else state.imageUrl

            // Skip loading when the hosting activity is already gone
            val canLoad: Boolean? = image.context?.let {
                // canLoad is null when the view has no context, true for a non-activity context,
                // and false for a destroyed or finishing activity; cn.b makes the final decision.
                if (it is Activity) !it.isDestroyed && !it.isFinishing else true
            }
            if (cn.b(canLoad)) {
                Glide.with(image)
                    .load(model)
                    .placeholder(placeholder)
                    .error(newReviewsR.drawable.review_photos_empty)
                    .centerCrop()
                    .addListener(
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false from both callbacks lets Glide carry on with its
                                // normal handling and put the loaded image or the error drawable
                                // into the view.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        }
                    ).into(image)
            }
        }


        // Every branch sets the visibility of all four overlay views, so a recycled view never
        // keeps controls from the item it showed before. Any request state not matched here ends
        // in bindIdleState.
        when (val requestState = state.requestState) {
            is RequestState.Progress -> bindProgressState()
            is RequestState.Error -> bindErrorState()
            is RequestState.Empty -> bindEmptyState()
            else -> bindIdleState()
        }
    }

    /**
     * Upload in progress: a dimmed blue overlay with a spinning indicator, with delete and retry
     * hidden.
     */
    private fun bindProgressState() {
        backgroundContainer.visibility = VISIBLE
        backgroundContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.background_blue_rounded_8))
        backgroundContainer.alpha = 0.6f
        deleteClickContainer.visibility = GONE
        loading.visibility = VISIBLE
        retry.visibility = GONE
        loading.show()
    }

    /**
     * Failed upload: a dimmed overlay with retry and delete both shown, so the user can resend or
     * drop the item.
     */
    private fun bindErrorState() {
        backgroundContainer.visibility = VISIBLE
        backgroundContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.background_extra9_rounded_8))
        backgroundContainer.alpha = 0.6f
        deleteClickContainer.visibility = VISIBLE
        loading.visibility = GONE
        retry.visibility = VISIBLE
        loading.hide()
    }

    /**
     * Settled item: only the delete control stays visible over the image.
     */
    private fun bindIdleState() {
        backgroundContainer.visibility = GONE
        loading.visibility = GONE
        retry.visibility = GONE
        deleteClickContainer.visibility = VISIBLE
        loading.hide()
    }

    /**
     * Empty request state: every overlay control is hidden, leaving only the image.
     */
    private fun bindEmptyState() {
        backgroundContainer.visibility = GONE
        deleteClickContainer.visibility = GONE
        loading.visibility = GONE
        retry.visibility = GONE
        loading.hide()
    }
}
