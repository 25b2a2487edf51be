/*
 * Renders one catalog section tile: a ConstraintLayout that inflates its own layout, gathers the
 * child views into SectionCatalogItemBinding and draws a SectionCatalogItem.State. Each bindState
 * call stores the state and styles the title by selection. It then dispatches on the state's
 * condition to one of four bind routines: shimmer placeholders, a fading background, a fading
 * image, or a plain idle look. The stored state is shared with the click handler and the
 * image-load callback, so both act on the state bound most recently. Each fade animation starts
 * only while the view it fades still has alpha 0.
 */
package ru.melvilor.dmbonus.catalog.ui.section

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.catalog.databinding.SectionCatalogItemBinding
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.dpToPx

class SectionCatalogItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    SectionCatalogItem.View {

    private companion object {
        /**
         * Pixel sizes for the image view. SMALL_IMAGE_SIZE is applied after a successful load when
         * the bound state asks for a small image. DEFAULT_IMAGE_SIZE is used before loading and
         * after a failed load.
         */
        val SMALL_IMAGE_SIZE = 54.dp.dpToPx()
        val DEFAULT_IMAGE_SIZE = 40.dp.dpToPx()
        /**
         * Fades last 1000 ms and run from alpha 0 to alpha 1.
         */
        const val DURATION_ALPHA_ANIMATION = 1000L
        const val START_ALPHA_ANIMATION = 0.0f
        const val END_ALPHA_ANIMATION = 1.0f
    }

    private val binding: SectionCatalogItemBinding

    /**
     * Used as the shimmer drawable size and in minHeight. defaultRadius reads it during
     * construction, so the lazy delegate is resolved right away.
     */
    private val size by lazy {
        ViewDimension.Dp(72).value
    }

    /**
     * Half of size. Every corner of the round backgrounds built by getRoundDrawable uses this
     * radius.
     */
    private val defaultRadius = size / 2f
    /**
     * Null until the first bindState call. While it is null, clicks do nothing.
     */
    private var state: SectionCatalogItem.State? = null

    /**
     * Both shimmer drawables are created on the first shimmer bind.
     */
    private val shimmerDrawable by lazy {
        ShimmerFactory(context).createDrawable(
            size to size
        )
    }

    private val textShimmerDrawable by lazy {
        // The height is read from the title's text size the first time the drawable is needed, and
        // it is not updated afterwards.
        val height = binding.titleView.textSize.toInt()
        ShimmerFactory(context).createDrawable(
            size to height
        )
    }

    private val placeholderDrawable by lazy {
        getDrawableCompat(R.drawable.ic_other_cat_placeholder)
    }

    init {
        getLayoutInflater().inflate(ru.melvilor.dmbonus.zoo.R.layout.catalog_section_item_view, this)

        val dividerId = ru.melvilor.dmbonus.zoo.R.id.catalog_section_item_divider
        // Each of the four lookups throws NullPointerException with the resource name if the id is
        // missing, so the layout must contain all four views.
        val divider = ViewBindings.findChildViewById<View>(this, dividerId)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(dividerId))
        val imageId = ru.melvilor.dmbonus.zoo.R.id.catalog_section_item_image
        val imageView = ViewBindings.findChildViewById<ImageView>(this, imageId)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(imageId))
        val imageBackgroundId = ru.melvilor.dmbonus.zoo.R.id.catalog_section_item_image_background
        val frameContainer = ViewBindings.findChildViewById<FrameLayout>(this, imageBackgroundId)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(imageBackgroundId))
        val nameId = ru.melvilor.dmbonus.zoo.R.id.catalog_section_item_name
        val titleView = ViewBindings.findChildViewById<DmTextView>(this, nameId)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(nameId))

        binding = SectionCatalogItemBinding(
            this,
            divider,
            imageView,
            frameContainer,
            titleView
        )

        //разделяем высоту на 2 составляющие
        //1 - все что выше отцентрированного imageView (прокидываем в паддинг сверху)
        //2 - часть, которая со стороны разделителя (прокидываем в паддинг снизу)
        val paddingTopInDp = 16.dp
        val paddingTop = paddingTopInDp.dpToPx()
        val paddingBottom = 12.dp.dpToPx()

        val center = 8.dp.dpToPx()
        val margin = 32.dp.dpToPx()
        val bottom = paddingTop + paddingBottom
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The minimum height is the sum of 16 dp top padding, 12 dp bottom padding, 8 dp, 32 dp
        // and size, which is 68 dp plus size.
        minHeight = bottom + center + size + margin

        // Rounds the image container with the same radius as its backgrounds.
        binding.frameContainer.setRoundedCorners(defaultRadius)

        // Gives the title at least one line of height, so the text shimmer stays visible when the
        // shimmer bind clears the text.
        binding.titleView.minHeight = binding.titleView.textSize.toInt()

        //размещаем изображение по центру с учетом разделителя
        setPadding(0, paddingTop, 0, paddingBottom)
        // A click is ignored when no state is bound, while the tile is shimmering, or when the
        // tile is already selected. Otherwise the bound state is passed to onClick, if it is set.
        setClickAction {
            state?.let { state ->
                if (state.condition != SectionCatalogItem.Condition.Simmer) {
                    if (!state.isSelected) {
                        state.onClick?.invoke(state)
                    }
                }
            }
        }
    }

    override fun bindState(state: SectionCatalogItem.State) {
        this.state = state
        // The text is bound before the condition branch so the shimmer branch can then clear it.
        bindText(state.name, state.isSelected)
        when (state.condition) {
            is SectionCatalogItem.Condition.Simmer -> bindSimmer()
            is SectionCatalogItem.Condition.AnimateLoadingBackground -> bindAnimateLoadingBackground(state)
            is SectionCatalogItem.Condition.AnimateLoadingImage -> bindAnimateLoadingImage(state)
            is SectionCatalogItem.Condition.Idle -> bindIdle(state)
        }
    }

    /**
     * Clears the title backing and the image, which clearImage leaves at alpha 0. It then loads
     * the new image, sets the container to alpha 0 and fades it in over 1000 ms.
     */
    private fun bindAnimateLoadingBackground(state: SectionCatalogItem.State) = with(binding) {
        clearBackground(titleView)
        clearImage(imageView)
        setImage(imageView, state.image)

        frameContainer.alpha = START_ALPHA_ANIMATION
        setBackgroundSection(
            frameContainer,
            state.isSelected,
            state.selectColorValue,
            state.unselectColorValue
        )
        if (frameContainer.alpha == START_ALPHA_ANIMATION) {
            frameContainer
                .animate()
                .setDuration(DURATION_ALPHA_ANIMATION)
                .alpha(END_ALPHA_ANIMATION)
        }
    }

    private fun bindAnimateLoadingImage(state: SectionCatalogItem.State) = with(binding) {
        clearBackground(titleView)
        setImage(imageView, state.image)
        setBackgroundSection(
            frameContainer,
            state.isSelected,
            state.selectColorValue,
            state.unselectColorValue
        )

        // The image fades in only if an earlier bind left it at alpha 0, for example after the
        // background phase.
        if (imageView.alpha == START_ALPHA_ANIMATION) {
            imageView
                .animate()
                .setDuration(DURATION_ALPHA_ANIMATION)
                .alpha(END_ALPHA_ANIMATION)
                .withEndAction {
                    // Marks the captured state as Idle, even if the view was rebound during the
                    // fade. onAnimationEnd also gets the captured state.
                    state.condition = SectionCatalogItem.Condition.Idle
                    // The callback is optional and receives the same captured state.
                    state.onAnimationEnd?.invoke(state)
                }
        }
    }

    /**
     * Forces both the container and the image to full alpha, so a tile rebound after a partial
     * fade does not stay transparent.
     */
    private fun bindIdle(state: SectionCatalogItem.State) = with(binding) {
        clearBackground(titleView)

        frameContainer.alpha = END_ALPHA_ANIMATION
        imageView.alpha = END_ALPHA_ANIMATION
        setBackgroundSection(
            frameContainer,
            state.isSelected,
            state.selectColorValue,
            state.unselectColorValue
        )
        setImage(imageView, state.image)
    }

    /**
     * Shows placeholders only. The container is transparent, the title is empty with a rounded
     * text shimmer behind it, and the image fills its parent with the shimmer drawable.
     */
    private fun bindSimmer() = with(binding) {
        frameContainer.setBackgroundResource(android.R.color.transparent)
        frameContainer.alpha = END_ALPHA_ANIMATION
        titleView.text = ""
        titleView.setBackgroundDrawable(textShimmerDrawable)
        titleView.setRoundedCornersDp(4.dp)
        imageView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.setImageDrawable(shimmerDrawable)
        imageView.alpha = END_ALPHA_ANIMATION
    }

    private fun bindText(text: String, isSelected: Boolean) = with(binding) {
        titleView.text = text
        // A selected tile uses bold f70 text; every other tile uses regular f70.
        val textStyleValue = if (isSelected) TextStyleToken.Bold.f70 else TextStyleToken.Regular.f70
        titleView.setTextStyle(textStyleValue)
    }

    /**
     * Removes the shimmer backing from the title by setting zero corners and a transparent round
     * background.
     */
    private fun clearBackground(view: DmTextView) {
        view.setRoundedCorners(0f)
        view.setRoundBackground(ColorValue.Res(android.R.color.transparent))
    }

    private fun clearImage(imageView: ImageView) {
        // Blanks the image and makes it fully transparent, ready for a fade.
        imageView.setImageResource(android.R.color.transparent)
        imageView.alpha = START_ALPHA_ANIMATION
    }

    private fun getRoundDrawable(): GradientDrawable {
        return GradientDrawable().also {
            // The array holds eight values, an x and y radius for each of the four corners, and
            // all of them equal defaultRadius.
            it.cornerRadii = floatArrayOf(
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius
            )
        }
    }

    /**
     * Собираем заднюю подложку секции
     */
    private fun setBackgroundSection(
        frameContainer: FrameLayout,
        isChecked: Boolean,
        selectColorValue: ColorValue?,
        unselectColorValue: ColorValue?
    ) {
        // Picks the colour by selection. A null colour becomes 0 in setRoundBackground.
        val backgroundColorValue = if (isChecked) selectColorValue else unselectColorValue
        frameContainer.setRoundBackground(backgroundColorValue)
    }

    private fun ImageView.setDefaultSizeImage() {
        setSize(DEFAULT_IMAGE_SIZE, DEFAULT_IMAGE_SIZE)
    }

    /**
     * Подгружает картинку
     */
    private fun setImage(imageView: ImageView, image: ImageValue?) {
        // Resets the view to the default size before each load, so a size from an earlier item is
        // not carried over.
        imageView.setDefaultSizeImage()
        // A null image is passed to the loader as an empty Url.
        val imgUrl = image ?: ImageValue.Url("")
        imageView.load(
            image = imgUrl,
            placeholder = placeholderDrawable,
            onLoadComplete = {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                if (state?.isSmallImage == true) {
                    // This checks this.state rather than the image argument, so if the tile was
                    // rebound during the load, the newer state decides the size.
                    imageView.setSize(SMALL_IMAGE_SIZE, SMALL_IMAGE_SIZE)
                } else {
                    // If the image is not small, it fills its container.
                    imageView.setSize(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.MATCH_PARENT)
                }
            },
            onLoadFail = {
                imageView.setDefaultSizeImage()
            }
        )
    }

    private fun View.setRoundBackground(colorValue: ColorValue?) {
        val backgroundDrawable = getRoundDrawable().apply {
            // A missing colour gives the colour int 0.
            setColor(colorValue?.let { this@setRoundBackground.getColor(it) } ?: 0)
        }
        background = backgroundDrawable
    }
}
