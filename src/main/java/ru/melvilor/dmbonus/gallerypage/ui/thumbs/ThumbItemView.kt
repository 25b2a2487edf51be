/*
 * Builds a square thumbnail that shows one media picture cropped to fill it. Each call to
 * bindState pushes the new state into the picture, the selected flag, the opacity and the click
 * handler.
 */
package ru.melvilor.dmbonus.gallerypage.ui.thumbs

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * A thumbnail in the gallery's strip: the media's picture, dimmed unless it is the page shown;
 * a click selects it.
 */
class ThumbItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), ThumbItem.View {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        // Both sides use the same pixel count, so the thumbnail is square.
        val size = DimensionUtils.dpToPx(THUMB_SIZE_DP)
        layoutParams = ViewGroup.MarginLayoutParams(size, size)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun bindState(state: ThumbItem.State) {
        image.load(imageUrl = state.mediaWrap.pictureUrl)
        isSelected = state.isMediaSelected
        alpha = if (state.isMediaSelected) 1f else UNSELECTED_ALPHA
        // The listener is replaced on every bind, so a reused view calls the latest state's
        // callback.
        setOnClickListener { state.onClicked() }
    }

    private companion object {
        const val THUMB_SIZE_DP = 56
        const val UNSELECTED_ALPHA = 0.5f
    }
}
