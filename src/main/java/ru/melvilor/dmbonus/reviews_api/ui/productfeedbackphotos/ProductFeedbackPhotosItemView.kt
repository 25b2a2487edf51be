/*
 * Renders a fanned stack of square review photos, each with a shimmer placeholder over it, plus an
 * optional "more" badge. `bindState` stores the state and reuses or creates one image/shimmer pair
 * per photo. It then tilts each pair, hides unused pairs and requests layout. `onMeasure` then
 * calls `updatePositions`, which reads the stored state and the measured size to shift the pairs
 * horizontally. In the layout editor a sample state of four placeholder images is bound at
 * construction.
 */
package ru.melvilor.dmbonus.reviews_api.ui.productfeedbackphotos

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setCornerRadius
import ru.melvilor.dmbonus.newreviews.databinding.ProductFeedbackPhotosItemViewBinding
import ru.melvilor.dmbonus.reviews_api.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ProductFeedbackPhotosItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductFeedbackPhotosItem.View {

    /**
     * Inflating with this view as root attaches the layout's badge views before any photo views
     * are added.
     */
    private val binding = ProductFeedbackPhotosItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * Stays null until `bindState`, so `updatePositions` does nothing for measures that happen
     * before the first bind.
     */
    private var state: State? = null

    /**
     * Pairs are indexed by photo position and are only ever added, never removed, so the list
     * grows to the largest photo count bound so far.
     */
    private val views = mutableListOf<ViewHolder>()

    data class ViewHolder(
        val image: ShapeableImageView,
        val shimmer: ShimmerFrameLayout,
    )

    init {
        if (isInEditMode) initEditMode()
    }

    private fun addToLayout(viewHolder: ViewHolder) {
        addView(wrapInContainer(viewHolder.image))
        // The shimmer is added after the image's wrapper, so it draws over the image until the
        // load's `onSuccess` hides it.
        addView(viewHolder.shimmer)
    }

    private fun buildImageView(): ViewHolder {
        return ShapeableImageView(context).apply {
            setDefaultLayoutParams(this)
            setRoundedCorners(CORNER_RADIUS_PX)
            strokeColor = ColorStateList.valueOf(getColorCompat(R.color.base_light4))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.let { imageView ->
            ViewHolder(
                image = imageView,
                shimmer = ShimmerFrameLayout(context).apply {
                    // The shimmer uses the same square params and corner radius, so it exactly
                    // covers the image it masks.
                    setDefaultLayoutParams(this)
                    setCornerRadius(CORNER_RADIUS_PX)
                    setBackgroundColor(getColorCompat(R.color.base_light2))
                },
            )
        }
    }

    private fun initEditMode() {
        bindState(
            State(
                id = "",
                photos = List(4) { ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_appicon_blue_48) },
                moreCount = "+999",
                borderWidth = ViewDimension.Dp(2)
            )
        )
    }

    private fun setBorder(view: ShapeableImageView, width: Int) {
        view.strokeWidth = width.toFloat()
        // Half the stroke width is used as padding, so a width of 2 gives 1 px on every side and
        // an odd width of 3 rounds down to 1.
        val padding = width / 2
        view.setPadding(
            padding,
            padding,
            padding,
            padding,
        )
    }

    private fun setDefaultLayoutParams(view: View) {
        view.layoutParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // The width is `MATCH_CONSTRAINT` with a 1:1 ratio, so it is derived from the
            // parent-matching height and every photo is a square as tall as this view.
            dimensionRatio = ImageRatio(1f, 1f).toConstraintLayoutValue()
        }
    }

    private fun ShapeableImageView.setRoundedCorners(radius: Int) {
        this.shapeAppearanceModel = this.getShapeAppearanceModel()
            .toBuilder()
            .setAllCornerSizes(radius.toFloat())
            .build()
    }

    // Spreads the square photos evenly over the width left free beyond the view's height.
    private fun updatePositions() {
        with(binding) {
            state?.let {
                val width = measuredWidth
                if (width > 0) {
                    val height = measuredHeight
                    if (height > 0) {
                        val count = it.photos.size
                        if (count > 0) {
                            // Example: width 300, height 100 and 4 photos give offset 200 and step
                            // 66.67, so the translations are 0, 66.67, 133.33 and 200. With one
                            // photo, or when the view is not wider than tall, the step is 0 and
                            // all photos stack in place.
                            val offset = width - height
                            val step = if (offset > 0 && count != 1) {
                                offset.toFloat() / (count - 1)
                            } else {
                                0f
                            }
                            it.photos.forEachIndexed { index, _ ->
                                val holder = views.getOrNull(index)
                                holder?.image?.translationX = index * step
                                holder?.shimmer?.translationX = index * step
                                // This is overwritten on every iteration, so the badge ends at the
                                // last photo's offset.
                                productFeedbackPhotosMoreContainer.translationX = index * step
                            }
                        }
                    }
                }
            }
        }
    }

    private fun wrapInContainer(view: View): ViewGroup {
        return ConstraintLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            if (!isInEditMode) {
                // The software layer is set only at runtime; edit-mode previews keep the default
                // layer type.
                setLayerType(LAYER_TYPE_SOFTWARE, null)
            }
        }.also {
            it.addView(view)
        }
    }

    override fun bindState(state: State) {
        this.state = state
        // Photos are tilted alternately left and right; the "more" badge takes the last photo's tilt.
        var angle = -ROTATION_ANGLE_DEGREES
        // With angle starting at -5, the photos get -5, 5, -5 and so on; if `photos` is empty,
        // `lastAngle` stays 0 and the badge is not tilted.
        var lastAngle = 0f
        state.photos.forEachIndexed { index, photo ->
            val holder = views.getOrNull(index) ?: buildImageView().also {
                views.add(it)
                addToLayout(it)
            }
            holder.shimmer.apply {
                // The shimmer is shown again on every bind, so a reused pair shows its placeholder
                // until its new photo loads.
                isVisible = true
                rotation = angle
            }
            holder.image.apply {
                isVisible = true
                setBorder(this, state.borderWidth.value)
                load(
                    photo,
                    onSuccess = { holder.shimmer.isVisible = false },
                )
                rotation = angle
            }
            lastAngle = angle
            angle *= -1
        }
        views.forEachIndexed { index, viewHolder ->
            if (index >= state.photos.size) {
                viewHolder.image.isVisible = false
                viewHolder.shimmer.isVisible = false
            }
        }
        // An empty `moreCount` hides the badge entirely.
        if (state.moreCount.isNotEmpty()) {
            with(binding) {
                productFeedbackPhotosMoreContainer.isVisible = true
                productFeedbackPhotosMoreValue.text = state.moreCount
                productFeedbackPhotosMoreBackground.apply {
                    setRoundedCorners(CORNER_RADIUS_PX)
                    setBorder(this, state.borderWidth.value)
                    rotation = lastAngle
                }
            }
        } else {
            binding.productFeedbackPhotosMoreContainer.isVisible = false
        }
        // This triggers a new measure, whose `onMeasure` reruns `updatePositions` for the new
        // photo count.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Positions depend on the measured width and height, so they are recomputed after every
        // measure.
        updatePositions()
    }

    companion object {
        /**
         * 8 dp is converted to pixels once, when the companion object is initialised.
         */
        private val CORNER_RADIUS_PX = 8.dp.toPx()

        private const val ROTATION_ANGLE_DEGREES = 5f
    }
}
