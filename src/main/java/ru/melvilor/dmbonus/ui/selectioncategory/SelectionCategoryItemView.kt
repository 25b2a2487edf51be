/*
 * Renders a SelectionCategoryItem.State as a tile with a fixed default width and a minimum height.
 * bindState stores the state and hands its trackable state to the Trackable side. It also adds a
 * wrap point to the text, loads the image with Glide behind a shimmer placeholder, and picks one
 * of two rounded backgrounds. A click on the tile calls the callback of the most recently bound
 * state.
 */
package ru.melvilor.dmbonus.ui.selectioncategory

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.ViewSelectionCategoryItemBinding
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class SelectionCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), SelectionCategoryItem.View, Trackable {

    private companion object {
        /**
         * Both sizes are converted from dp to pixels once, when the companion is first used.
         */
        val DEFAULT_WIDTH: Int = DimensionUtils.dpToPx(220.0f)

        val DEFAULT_HEIGHT: Int = DimensionUtils.dpToPx(80.0f)
    }

    private lateinit var state: SelectionCategoryItem.State
    override var trackableState: TrackableState? = null
    private val shimmerDrawable: ShimmerDrawable by lazy { ShimmerFactory(context).createDrawable() }

    // Inserts a space after the first dash so the text can wrap there
    private fun changeTextToWrapWordsOnNewLine(oldText: String): String {
        var newText = oldText
        val dashLeft = oldText.indexOf("-")
        val mDashLeft = oldText.indexOf("—")
        // For "Home-Garden" the hyphen is at index 4, so a space goes in at index 5, giving "Home-
        // Garden"; a dash at index 0 is not used, and the em dash is only tried when no hyphen
        // sits past the start.
        if (dashLeft > 0) {
            newText = StringBuilder(oldText).insert(dashLeft + 1, ' ').toString()
        } else if (mDashLeft > 0) {
            newText = StringBuilder(oldText).insert(mDashLeft + 1, ' ').toString()
        }
        return newText
    }
    override fun bindState(state: SelectionCategoryItem.State) {
        this.state = state
        // Assigned on every bind, so tracking follows the state the view now shows.
        trackableState = state.trackableState
        binding.selectionCategoryText.text = state.text?.let { changeTextToWrapWordsOnNewLine(it) }
        // A null imageUrl cancels a pending load and clears the image left from an earlier bind.
        if (state.imageUrl == null) {
            binding.selectionCategoryImage.cancelLoad()
            binding.selectionCategoryImage.setImageDrawable(null)
        }
        state.imageUrl?.let { url ->
            val selectionCategoryImage = binding.selectionCategoryImage
            val placeHolder: ShimmerDrawable? = shimmerDrawable
            val imageContext: Context? = selectionCategoryImage.context
            // Image is loaded only while the hosting activity is still alive
            val isContextAlive = imageContext?.let { ctx ->
                if (ctx is Activity) {
                    !(ctx.isDestroyed || ctx.isFinishing)
                } else {
                    true
                }
            }
            // A null context leaves isContextAlive null, so no request is started.
            if (isContextAlive == true) {
                val request = Glide.with(selectionCategoryImage).load(url)
                val requestBuilder = (if (placeHolder != null) request.placeholder(placeHolder) else request)
                    .error(R.drawable.photos_empty_rounded_16) as RequestBuilder<Drawable>
                // Both callbacks return false, so Glide itself still delivers the image or the
                // error drawable to the target.
                requestBuilder.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                }).into(selectionCategoryImage)
            }
        }
        if (state.isNeedCorners) {
            setBackgroundResource(R.drawable.background_rounded_with_corners_white_16)
        } else {
            setBackgroundResource(R.drawable.background_rounded_white_16)
        }
    }
    /**
     * Property initializers and init blocks run in textual order, so binding is inflated before
     * the init block below, and bindState can use it from its first call.
     */
    private val binding =
        ViewSelectionCategoryItemBinding.inflate(layoutInflater, this)
    init {
        layoutParams = ConstraintLayout.LayoutParams(DEFAULT_WIDTH, LayoutParams.MATCH_PARENT)
        minHeight = DEFAULT_HEIGHT
        // state is lateinit, so a click before the first bindState would throw; after that, each
        // click uses the callback of the latest bound state.
        setClickListener {
            state.onCLick?.invoke()
        }
    }
}
