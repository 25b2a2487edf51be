/*
 * A ConstraintLayout that draws a fanned row of square feedback photos, each with a shimmer
 * placeholder, plus an optional counter badge. bindState keeps the state, reuses or creates an
 * image/shimmer pair for each photo, gives the pairs alternating tilts, hides spare pairs, sets up
 * the badge and asks for a new layout. onMeasure then calls updatePositions, which reads the kept
 * state and the measured size to spread the pairs sideways. Positions are only applied once
 * bindState has run before a measure pass. The pair list only grows; pairs not needed for a
 * smaller photo list are hidden, not removed.
 */
package ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melvilor.dmbonus.utils.DimensionUtils
import com.google.android.material.imageview.ShapeableImageView

import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.resolveColor
import ru.melvilor.dmbonus.ext.setCornerRadius
import ru.melvilor.dmbonus.newreviews.databinding.ProductFeedbackPhotosItemViewBinding
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.zoo.R

internal class ProductFeedbackPhotosItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductFeedbackPhotosItem.View {

    private val binding: ProductFeedbackPhotosItemViewBinding = ProductFeedbackPhotosItemViewBinding.inflate(layoutInflater, this)

    /**
     * Pairs indexed by photo position, so index i always serves the i-th photo of the latest
     * state.
     */
    private val views = mutableListOf<ViewHolder>()

    /**
     * Last bound state, read during measure; while null, updatePositions does nothing.
     */
    private var state: ProductFeedbackPhotosItem.State? = null

    data class ViewHolder(
        val image: ShapeableImageView,
        val shimmer: ShimmerFrameLayout
    )

    init {
        if (isInEditMode) {
            initEditMode()
        }
    }

    override fun bindState(state: ProductFeedbackPhotosItem.State) = with(binding) {
        this@ProductFeedbackPhotosItemView.state = state

        // The tilt flips sign for each photo: with 5 degrees the photos get -5, 5, -5, 5 and so
        // on.
        var rotation = -ROTATION_ANGLE_DEGREES
        // Поворот последнего фото, с ним же поворачивается подложка счётчика
        var lastRotation = 0f
        // Фото
        state.photos.forEachIndexed { i, it ->
            val viewHolder = views.getOrNull(i) ?: buildImageView().also {
                views.add(it)
                addToLayout(it)
            }
            // Visibility is reset on every bind because a reused pair may have been hidden by an
            // earlier bind that had fewer photos.
            viewHolder.shimmer.setVisibility(VISIBLE)
            viewHolder.shimmer.rotation = rotation
            viewHolder.image.setVisibility(VISIBLE)

            viewHolder.image.setBorder(state.borderWidth.value)

            when (it) {
                is ImageValue.Res -> {
                    viewHolder.image.cancelLoad()
                    viewHolder.image.setImageResource(it.value)
                    // A resource image is set at once, so its placeholder can be hidden straight
                    // away.
                    viewHolder.shimmer.setVisibility(GONE)
                }
                is ImageValue.Url -> {
                    // Не грузим картинку в уничтоженную или закрывающуюся Activity
                    val isContextAlive = viewHolder.image.context?.let { context ->
                        !(context is Activity && (context.isDestroyed || context.isFinishing))
                    }
                    // A null context gives null here, so no load starts and the shimmer stays
                    // visible.
                    if (isContextAlive == true) {
                        Glide.with(viewHolder.image).load(it.value)
                            .listener(object : RequestListener<Drawable> {
                                // Returning false leaves failure handling to Glide; the shimmer is
                                // not hidden, so it keeps covering a failed image.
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
                                ): Boolean {
                                    // The shimmer is hidden only after a successful load.
                                    viewHolder.shimmer.setVisibility(GONE)
                                    return false
                                }
                            })
                            .into(viewHolder.image)
                    }
                }
                else -> {}
            }
            viewHolder.image.rotation = rotation
            // Keeps the tilt of the final photo so the badge can match it.
            lastRotation = rotation
            rotation = -rotation
        }

        // Скрываем лишние вью
        views.forEachIndexed { i, holder ->
            if (i >= state.photos.size) {
                // Pairs beyond the current photo count stay attached but hidden.
                holder.image.setVisibility(GONE)
                holder.shimmer.setVisibility(GONE)
            }
        }

        // Кол-во
        if (state.moreCount.isNotEmpty()) {
            productFeedbackPhotosMoreContainer.setVisibility(VISIBLE)
            productFeedbackPhotosMoreValue.text = state.moreCount

            productFeedbackPhotosMoreBackground.setRoundedCorners(CORNER_RADIUS_PX)

            productFeedbackPhotosMoreBackground.setBorder(state.borderWidth.value)
            // The badge gets the same corners, border and tilt as the last photo, so it lies
            // exactly on top of it.
            productFeedbackPhotosMoreBackground.rotation = lastRotation
        } else {
            productFeedbackPhotosMoreContainer.setVisibility(GONE)
        }

        // Triggers a new measure, which runs updatePositions with the new state.
        requestLayout()
    }

    private fun initEditMode() = with(binding) {
        // Sample data for the layout preview: four resource photos and a "+999" badge.
        val viewsCount = 4

        bindState(
            ProductFeedbackPhotosItem.State(
                id = "",
                photos = buildList(viewsCount) {
                    for (i in 0 until viewsCount) {
                        add(ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_appicon_blue_48))
                    }
                },
                moreCount = "+999",
                borderWidth = ViewDimension.Dp(2)
            )
        )
    }

    /**
     * Creates one photo slot: a square, center-cropped image with a rounded stroke and a rounded
     * grey shimmer of the same shape.
     */
    private fun buildImageView() = ViewHolder(
        image = ShapeableImageView(context).apply {
            setDefaultLayoutParams()
            setRoundedCorners(CORNER_RADIUS_PX)
            strokeColor = ColorStateList.valueOf(resolveColor(R.color.baselight5))
            scaleType = ImageView.ScaleType.CENTER_CROP
        },
        shimmer = ShimmerFrameLayout(context).apply {
            setDefaultLayoutParams()
            setCornerRadius(CORNER_RADIUS_PX, this)
            setBackgroundColor(resolveColor(R.color.baselight2))
        }
    )

    private fun addToLayout(viewHolder: ViewHolder) {
        addView(wrapInContainer(viewHolder.image))
        // The shimmer is added after the image container, so it draws over the image until it is
        // hidden.
        addView(viewHolder.shimmer)
    }

    private fun wrapInContainer(view: View): ViewGroup = ConstraintLayout(context).also { container ->
        container.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!container.isInEditMode) {
            container.setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        container.addView(view)
    }

    private fun ShapeableImageView.setBorder(widthPx: Int) {
        strokeWidth = widthPx.toFloat()

        // Half the stroke width is used as padding on each side, for example 3 gives 1 through
        // integer division.
        val padding = widthPx / 2
        setPadding(padding, padding, padding, padding)
    }

    private fun View.setDefaultLayoutParams() {
        // A matched-constraint width with a 1:1 ratio and a height that fills the parent makes
        // each view a square as tall as this layout.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            dimensionRatio = ImageRatio(1f, 1f).toConstraintLayoutValue()
        }
    }

    private fun ShapeableImageView.setRoundedCorners(radius: Int) {
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(radius.toFloat())
            .build()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super so that measuredWidth and measuredHeight are current.
        updatePositions()
    }

    private fun updatePositions(): Unit = with(binding) {
        val state = state ?: return

        val innerWidth = measuredWidth
        val innerHeight = measuredHeight

        val viewsCount = state.photos.count()
        if (innerWidth > 0 && innerHeight > 0 && viewsCount > 0) {
            // Фото квадратные по высоте, остаток ширины делим на равные сдвиги между ними
            val badgesWidth = innerHeight
            val delta = innerWidth - badgesWidth
            // For example, width 300, height 100 and 4 photos give delta 200 and dx about 66.7.
            // The photos then start at 0, 66.7, 133.3 and 200, so the last one ends at 300. With
            // one photo, or a width no larger than the height, dx is 0 and the photos stack in one
            // place.
            val dx = if (delta <= 0 || viewsCount == 1) 0f else delta.toFloat() / (viewsCount - 1)

            state.photos.forEachIndexed { i, it ->
                views.getOrNull(i)?.image?.translationX = dx * i
                views.getOrNull(i)?.shimmer?.translationX = dx * i
                // After the loop the badge offset equals the last photo's offset, dx times (count
                // − 1).
                productFeedbackPhotosMoreContainer.translationX = dx * i
            }
        }
    }

    companion object {
        private const val ROTATION_ANGLE_DEGREES = 5f
        /**
         * 8 dp, converted to pixels once when the companion is initialized.
         */
        private val CORNER_RADIUS_PX = DimensionUtils.dpToPx(8)
    }
}
