/*
 * Shows a pet photo in one of three modes, chosen in bindState in this order: a loading indicator,
 * an empty "add photo" placeholder, or a photo loaded from a URL or URI. Each bindState call
 * stores the state, applies its modifier, redraws the dashed placeholder, picks the mode and then
 * sets the action label. Tapping the container on a loaded photo runs a 500 ms animation that
 * toggles between a 150 dp circle and a full-width 376 dp rectangle. The animation writes isExpand
 * and isAnimation back into the shared state object. A failed photo load reports
 * onLoadImageFailure and falls back to the empty mode.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.Pair
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.uikit.DashStyle
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.uikit.setRoundedDashBackground
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petprofile.impl.databinding.PetPhotoBinding

class PetPhotoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), PetPhotoItem.View {
    /**
     * Screen width in pixels, read once on first use; the expanded photo spans it.
     */
    private val fullWidth: Int by lazy { context.resources.displayMetrics.widthPixels }
    /**
     * Bounds for expanding: from a 150 dp square whose radius is half its side (a circle) to full
     * width by 376 dp with square corners.
     */
    private val expandImageSize: ImageSize by lazy {
        ImageSize(
            startHeight = IMAGE_SIZE_NO_EXPAND,
            startWidth = IMAGE_SIZE_NO_EXPAND,
            endHeight = IMAGE_HEIGHT_EXPAND,
            endWidth = fullWidth,
            startRadius = IMAGE_SIZE_NO_EXPAND / 2,
            endRadius = 0
        )
    }
    /**
     * The exact reverse of expandImageSize, used for collapsing.
     */
    private val noExpandImageSize: ImageSize by lazy {
        ImageSize(
            startHeight = IMAGE_HEIGHT_EXPAND,
            startWidth = fullWidth,
            endHeight = IMAGE_SIZE_NO_EXPAND,
            endWidth = IMAGE_SIZE_NO_EXPAND,
            startRadius = 0,
            endRadius = IMAGE_SIZE_NO_EXPAND / 2
        )
    }
    /**
     * The animation flips isExpand before its first frame, so this selects the bounds of the
     * direction now running. In bindPhoto, the end values give the resting size for the current
     * mode.
     */
    private val imageSize: ImageSize
        get() = if (isExpand) expandImageSize else noExpandImageSize

    /**
     * Because it is lazy, the shimmer is sized from whichever imageSize is current on first use
     * and is not resized afterwards.
     */
    private val shimmerDrawable by lazy {
        ShimmerFactory(context).createDrawable(
            size = Pair(imageSize.endWidth, imageSize.endHeight)
        )
    }

    /**
     * Inflated with this view as the parent, before init runs, so the click actions set in init
     * can attach to its children.
     */
    private val binding: PetPhotoBinding = PetPhotoBinding.inflate(getLayoutInflater(), this)
    private val defaultLayoutParams: DefaultViewModifierParams by lazy { DefaultViewModifierParams() }
    /**
     * Fixed loading indicator state: a constant id, size 40, always spinning.
     */
    private val loadingState: LoadingItem.State? by lazy {
        LoadingItem.State(
            id = "pet_photo_loading",
            size = LoadingItem.Size.Size40,
            isLoading = true
        )
    }
    private val sizeEmptyBackground: ViewDimension.Dp by lazy { ViewDimension.Dp(EMPTY_BACKGROUND_SIZE) }
    private val createText: String
    private val editText: String
    /**
     * The last state passed to bindState, null before that. While it is null the flags below read
     * false, except isEmpty, which reads true.
     */
    private var state: PetPhotoItem.State? = null

    private val isAnimation: Boolean
        get() = state?.isAnimation == true
    private val isLoading: Boolean
        get() = state?.isLoading == true
    private val isEmpty: Boolean
        get() = state?.image == null
    private val isExpand: Boolean
        get() = state?.isExpand == true


    override fun bindState(state: PetPhotoItem.State) {
        this.state = state
        state.modifier.resolve(this, defaultLayoutParams)
        // Runs before the mode is chosen so that the dash style matches isLoading.
        setEmptyBackground()
        if (isLoading) {
            bindLoading()
        } else if (isEmpty) {
            bindEmptyPhoto()
        } else {
            bindPhoto(state.image)
        }
        bindText()
    }

    /**
     * Sizes the placeholder to 150 dp and draws its rounded background. Loading uses the solid
     * style and every other mode uses the dashed one.
     */
    private fun setEmptyBackground() {
        binding.petPhotoEmpty.setSize(sizeEmptyBackground.value, sizeEmptyBackground.value)
        binding.petPhotoEmpty.setRoundedDashBackground(
            width = sizeEmptyBackground.value,
            height = sizeEmptyBackground.value,
            dashStyle = if (isLoading) LOADING_DASH_STYLE else EMPTY_DASH_STYLE
        )
    }

    private fun bindLoading() {
        binding.petPhotoEmpty.isVisible = true
        binding.petPhotoImg.isVisible = false
        binding.petPhotoImgBackground.isVisible = false
        if (loadingState != null) {
            binding.petPhotoLoading.bindState(loadingState!!)
            binding.petPhotoLoading.isVisible = true
        } else {
            binding.petPhotoLoading.isVisible = false
        }
    }

    /**
     * When the state supplies both a background resource and an empty-image state, both are shown
     * and the dashed placeholder is hidden. Otherwise the dashed placeholder shows the generic pet
     * icon at 60 dp with no rounding.
     */
    private fun bindEmptyPhoto() {
        val addIcon = state?.petEmptyImageBackground
        val emptyState = state?.petEmptyImageState
        binding.petPhotoLoading.isVisible = false
        binding.petPhotoImg.isVisible = true
        if (addIcon != null && emptyState != null) {
            binding.petPhotoImg.load(emptyState)
            binding.petPhotoImgBackground.setBackgroundResource(addIcon.value)
            binding.petPhotoImgBackground.isVisible = true
            binding.petPhotoEmpty.isVisible = false
        } else {
            binding.petPhotoEmpty.isVisible = true
            binding.petPhotoImgBackground.isVisible = false
            binding.petPhotoImg.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_pets)
            binding.petPhotoImg.setRoundedCornersWithSize(EMPTY_SIZE_PHOTO, EMPTY_SIZE_PHOTO, 0)
            binding.petPhotoImg.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * A URL takes precedence over a URI. If the image has neither, the image view stays visible
     * but blank. bindState calls this only when isEmpty is false, so image is non-null there.
     */
    private fun bindPhoto(image: PetPhotoItem.Image?) {
        if (image != null) {
            binding.petPhotoEmpty.isVisible = false
            binding.petPhotoLoading.isVisible = false
            // Clears the previous drawable so an earlier photo is not shown while the new one
            // loads.
            binding.petPhotoImg.setImageDrawable(null)
            binding.petPhotoImg.isVisible = true
            binding.petPhotoImg.setRoundedCornersWithSize(
                imageSize.endHeight,
                imageSize.endWidth,
                imageSize.endRadius
            )
            binding.petPhotoImg.scaleType = ImageView.ScaleType.CENTER_CROP
            if (image.url != null) {
                // Remote loads show the shimmer as a placeholder until the image arrives.
                binding.petPhotoImg.load(
                    imageUrl = image.url.value,
                    placeholder = shimmerDrawable,
                    onLoadFail = { _ -> onPhotoLoadFailed() }
                )
            } else if (image.uri != null) {
                // URI loads have no placeholder and make the view visible again on completion.
                binding.petPhotoImg.load(
                    imageUrl = image.uri,
                    onLoadComplete = { binding.petPhotoImg.isVisible = true },
                    onLoadFail = { _ -> onPhotoLoadError() }
                )
            }
        }
    }

    /**
     * Reports the failure to the state owner, then shows the empty mode; onPhotoLoadFailed below
     * does the same for URL loads.
     */
    private fun onPhotoLoadError() {
        state?.onLoadImageFailure?.invoke()
        bindEmptyPhoto()
    }

    private fun onPhotoLoadFailed() {
        state?.onLoadImageFailure?.invoke()
        bindEmptyPhoto()
    }

    private fun bindText() {
        // The label reads as "create" when there is no image and "edit" otherwise, judging by the
        // string resources.
        binding.petPhotoAction.text = if (isEmpty) createText else editText
    }

    /**
     * Takes height before width but passes them to setSize as width, height.
     */
    private fun ImageView.setRoundedCornersWithSize(
        height: Int,
        width: Int,
        cornerRadius: Int
    ) {
        setSize(width, height)
        setRoundedCorners(cornerRadius.toFloat())
    }

    /**
     * With no image, any tap calls onClickAction; this includes the loading mode whenever its
     * state has no image. A loaded photo toggles expansion, but not while loading or while an
     * animation is running.
     */
    private fun onContainerClick(clickedView: View) {
        if (isEmpty) { state?.onClickAction?.invoke() }
        if (!isEmpty && !isLoading && !isAnimation) {
            startAnimationImageSize()
        }
    }

    /**
     * Taps on the action label are ignored while loading or animating.
     */
    private fun onPhotoClick(clickedView: View) {
        if (!isLoading && !isAnimation) {
            state?.onClickAction?.invoke()
        }
    }

    /**
     * Animates a fraction from 0 to 1 over DURATION. The first listener marks isAnimation and
     * flips isExpand when the animation starts, then passes the new value to onExpanded. Marking
     * isAnimation blocks further clicks, and flipping isExpand makes imageSize supply the new
     * direction for every frame. The second listener clears isAnimation at the end and detaches
     * the update listener.
     */
    private fun startAnimationImageSize() {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = DURATION
        valueAnimator.addUpdateListener(imageAnimationUpdateListener)
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                state?.let {
                    it.isAnimation = true
                    it.isExpand = !it.isExpand
                }
                state?.isAnimation = true
                state?.onExpanded?.invoke(state?.isExpand == true)
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                state?.isAnimation = false
                valueAnimator.removeUpdateListener(imageAnimationUpdateListener)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        valueAnimator.start()
    }

    // Interpolates the photo size and corner radius between the start and end values of the current image size
    private val imageAnimationUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val fraction = animation.animatedValue as Float
        // Bounds are re-read on each frame from imageSize, which is fixed for the whole run
        // because isExpand changes only at the start.
        val startWidth = imageSize.startWidth
        val endWidth = imageSize.endWidth
        val startHeight = imageSize.startHeight
        val endHeight = imageSize.endHeight
        val startRadius = imageSize.startRadius
        val endRadius = imageSize.endRadius
        // Linear interpolation. Example: expanding on a 1080 px screen at density 3 (150 dp = 450
        // px), fraction 0.5 gives a width of 450 + (1080 − 450) × 0.5 = 765 px.
        binding.petPhotoImg.layoutParams.width = (startWidth + (endWidth - startWidth) * fraction).toInt()
        binding.petPhotoImg.layoutParams.height = (startHeight + (endHeight - startHeight) * fraction).toInt()
        // The radius moves from start to end as well. Expanding at fraction 0.5 with a 225 px
        // start radius gives 225 − 225 × 0.5 = 112.5 px.
        binding.petPhotoImg.setRoundedCorners(startRadius - ((startRadius - endRadius) * fraction))
        // The layout params are mutated in place, so the view must request a new layout for the
        // change to take effect.
        binding.petPhotoImg.requestLayout()
    }

    /**
     * The dp.toPx values are pixel sizes computed once for the class. EMPTY_BACKGROUND_SIZE and
     * DEFAULT_CORNER_RADIUS are plain dp numbers; as compile-time constants they are inlined, so
     * EMPTY_DASH_STYLE can use DEFAULT_CORNER_RADIUS before its declaration.
     */
    private companion object {
        val EMPTY_SIZE_PHOTO = 60.dp.toPx()
        val IMAGE_SIZE_NO_EXPAND = 150.dp.toPx()
        val IMAGE_HEIGHT_EXPAND = 376.dp.toPx()
        const val EMPTY_BACKGROUND_SIZE = 150
        /**
         * Zero dash thickness, length and gap and a transparent dash color leave only the filled
         * background. A corner radius of 75 on the 150 dp placeholder makes it a circle.
         */
        val LOADING_DASH_STYLE = DashStyle(
            dashThickness = ViewDimension.Dp(0),
            dashLength = ViewDimension.Dp(0),
            dashGap = ViewDimension.Dp(0),
            cornerRadius = ViewDimension.Dp(75),
            dashColor = ColorValue.Color(0),
            background = ColorValue.Res(R.color.primary_light4),
        )
        /**
         * A visible dashed outline with the same background and radius as the loading style.
         */
        val EMPTY_DASH_STYLE = DashStyle(
            dashThickness = ViewDimension.Dp(2),
            dashLength = ViewDimension.Dp(3),
            dashGap = ViewDimension.Dp(6),
            cornerRadius = ViewDimension.Dp(DEFAULT_CORNER_RADIUS),
            dashColor = ColorValue.Res(R.color.primary_light3),
            background = ColorValue.Res(R.color.primary_light4)
        )
        const val DEFAULT_CORNER_RADIUS = 75
        const val DURATION = 500L
    }

    /**
     * Pixel width, height and corner radius at the start and end of one animation direction.
     */
    class ImageSize(
        val startHeight: Int,
        val startWidth: Int,
        val endHeight: Int,
        val endWidth: Int,
        val startRadius: Int,
        val endRadius: Int
    )

    /**
     * Runs after the property initializers above it. It sets a default width of match parent and a
     * height of wrap content, wires both click targets and resolves the labels that bindText
     * needs.
     */
    init {
        setLayoutParams(ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ))
        binding.petPhotoContainer.setClickAction(::onContainerClick)
        binding.petPhotoAction.setClickAction(::onPhotoClick)
        createText = context.getString(R.string.pets_photo_create)
        editText = context.getString(R.string.pets_photo_edit)
    }
}
