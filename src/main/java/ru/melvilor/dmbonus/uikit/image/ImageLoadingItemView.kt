/*
 * Renders an ImageLoadingItem.State in a FrameLayout that holds a single centred image view.
 * bindState first sizes both the container and the image view, then cancels any earlier load. It
 * then either starts a load that uses a shimmer placeholder and reports to the state's
 * LoadCallback, or shows only the shimmer when the endless loader is requested or there is no
 * image.
 */
package ru.melvilor.dmbonus.uikit.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import com.facebook.shimmer.ShimmerDrawable
import kotlin.math.min
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.toPx

class ImageLoadingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ImageLoadingItem.View {

    /**
     * Built once per view and reused both as the load placeholder and as the endless loader
     * drawable.
     */
    private val shimmerDrawable = ShimmerDrawable().apply {
        setShimmer(
            ShimmerFactory(context).createShimmer(
                getColor(ColorToken.Base.light3),
            )
        )
    }

    private val imageView: AppCompatImageView

    // 60% of the smaller side, capped at MAX_ERROR_PLACEHOLDER_SIZE
    private val errorPlaceHolderSize: Int
        get() {
            // Reads the view's current width and height, so the result depends on the latest
            // layout. For example, 400 by 250 px gives 150 px before the cap applies.
            val placeHolderSize = min(width, height) * 0.6
            return if (placeHolderSize > MAX_ERROR_PLACEHOLDER_SIZE) {
                MAX_ERROR_PLACEHOLDER_SIZE
            } else {
                placeHolderSize.toInt()
            }
        }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        // Reuses an existing child with the generated id, or creates and adds one, so the view
        // keeps a single image view.
        imageView = findViewById<AppCompatImageView?>(IMAGE_VIEW_ID) ?: createImageView().also(::addView)
    }

    private fun createImageView(): AppCompatImageView = AppCompatImageView(context).apply {
        id = IMAGE_VIEW_ID
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
    }

    override fun bindState(state: ImageLoadingItem.State) {
        setHeight(state.height.value, this)
        setHeight(state.height.value, imageView)
        setWidth(state.width.value, this)
        setWidth(state.width.value, imageView)

        // Stops any request from an earlier bind, so an older result does not land in this view
        // after it is rebound to a new state.
        imageView.cancelLoad()
        // An image is loaded only when one is given and the endless loader is off.
        if (!state.showInfinityLoader && state.imageValue != null) {
            state.loadCallback?.onStart(state)
            imageView.load(
                image = state.imageValue,
                placeholder = shimmerDrawable,
                errorResId = R.drawable.ic_noimage,
                transformations = { state.transformations?.invoke(it) ?: it },
                onLoadComplete = { state.loadCallback?.onSuccess(state) },
                onLoadFail = {
                    state.loadCallback?.onError(state)
                    (imageView.layoutParams as FrameLayout.LayoutParams).apply {
                        // On failure, the image view shrinks to a square of the placeholder size
                        // instead of filling the cell.
                        width = errorPlaceHolderSize
                        height = errorPlaceHolderSize
                    }.also { imageView.layoutParams = it }
                },
            )
        } else {
            // Leaves the shimmer showing with no load running, so it stays until the next bind.
            imageView.setImageDrawable(shimmerDrawable)
        }
    }

    /**
     * onStart is called just before the load starts, and onSuccess or onError come from the load's
     * completion and failure handlers.
     */
    interface LoadCallback {
        fun onSuccess(state: ImageLoadingItem.State)

        fun onStart(state: ImageLoadingItem.State)

        fun onError(state: ImageLoadingItem.State)
    }

    private companion object {
        /**
         * Generated once and shared by all instances of this view.
         */
        val IMAGE_VIEW_ID = View.generateViewId()
        /**
         * Converted to pixels once, when the companion is initialised.
         */
        val MAX_ERROR_PLACEHOLDER_SIZE = 150.dp.toPx()
    }
}
