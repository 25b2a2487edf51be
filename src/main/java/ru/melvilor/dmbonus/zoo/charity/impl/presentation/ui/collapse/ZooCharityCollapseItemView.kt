/*
 * Renders a ZooCharityCollapseItem.State as a vertical stack with a header, info banner, info
 * image, interactive banner and art banner. The header is always shown. The other four children
 * are created hidden and shown only while isCollapse is true. bindState pushes each section's
 * state into its child, then sets the bottom padding and background from the same flag. The
 * children and their order are fixed at construction, so binding only toggles visibility, padding,
 * background and child state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setMarginsOrKeep
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.artbanner.ZooCharityArtBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.artbanner.ZooCharityArtBannerItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.header.ZooCharityListHeaderItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.info.ZooCharityInfoBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.info.ZooCharityInfoBannerItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.interactive.ZooCharityInteractiveBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.interactive.ZooCharityInteractiveBannerItemView

internal class ZooCharityCollapseItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ZooCharityCollapseItem.View {

    private val header = ZooCharityListHeaderItemView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * The image shows one fixed drawable, stretched by FIT_XY to the full width, and has no state
     * to bind, only visibility.
     */
    private val imageInfo = ImageView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        isVisible = false
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.ic_art_zoo_details_info)
    }

    private val infoBanner = ZooCharityInfoBannerItemView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        isVisible = false
    }

    private val interactiveBanner = ZooCharityInteractiveBannerItemView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // The negative 16dp top margin pulls the banner up so it overlaps the bottom of the view
        // stacked above it. The 8dp side margins inset it from the row edges.
        setMarginsOrKeep(left = DimensionUtils.dpToPx(8.dp), right = DimensionUtils.dpToPx(8.dp), top = DimensionUtils.dpToPx((-16).dp))
        isVisible = false
    }

    private val artBanner = ZooCharityArtBannerItemView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setPaddingOrKeep(top = DimensionUtils.dpToPx(40.dp))
        isVisible = false
    }

    /**
     * The property initializers above run before both init blocks in textual order, so every child
     * already exists when the views are added below.
     */
    init {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = VERTICAL
        // Only the top padding is set here, because the bottom padding depends on isCollapse and
        // is chosen in bindState.
        setPaddingOrKeep(top = DimensionUtils.dpToPx(40.dp))
    }

    init {
        // The order of these calls decides the on-screen order, so the info banner sits above the
        // info image even though the image is declared first.
        addView(header)
        addView(infoBanner)
        addView(imageInfo)
        addView(interactiveBanner)
        addView(artBanner)
    }

    /**
     * The banner is bound even while hidden, so its content is already current when the flag turns
     * it visible.
     */
    private fun bindArtBanner(isCollapse: Boolean, artBannerState: ZooCharityArtBannerItem.State) {
        artBanner.isVisible = isCollapse
        artBanner.bindState(artBannerState)
    }

    private fun bindInfoBanner(isCollapse: Boolean, infoBannerState: ZooCharityInfoBannerItem.State) {
        infoBanner.isVisible = isCollapse
        infoBanner.bindState(infoBannerState)
    }

    private fun bindInfoImage(isCollapse: Boolean) {
        imageInfo.isVisible = isCollapse
    }

    private fun bindInteractiveBanner(isCollapse: Boolean, interactiveBannerItemState: ZooCharityInteractiveBannerItem.State) {
        interactiveBanner.isVisible = isCollapse
        interactiveBanner.bindState(state = interactiveBannerItemState)
    }

    /**
     * When isCollapse is true, the drawable instance carried in the state becomes the background.
     * Otherwise a solid list colour replaces it, so a gradient from an earlier bind does not
     * linger.
     */
    private fun setBackground(isCollapse: Boolean, gradientDrawable: GradientDrawable) {
        if (isCollapse) {
            background = gradientDrawable
        } else {
            setBackgroundColor(getColorCompat(R.color.zoo_charity_list_background))
        }
    }

    /**
     * For example, with isCollapse true the bottom padding is 8dp, all five children are visible
     * and the gradient is the background. With false the bottom padding is 16dp, only the header
     * is visible and the background is the list colour.
     */
    override fun bindState(state: ZooCharityCollapseItem.State) {
        if (state.isCollapse) {
            setPaddingOrKeep(bottom = DimensionUtils.dpToPx(8.dp))
        } else {
            setPaddingOrKeep(bottom = DimensionUtils.dpToPx(16.dp))
        }
        // The header is bound on every call and never hidden, so it is the one part shown in both
        // modes.
        header.bindState(state = state.headerState)
        bindInfoBanner(isCollapse = state.isCollapse, infoBannerState = state.infoBannerState)
        bindInfoImage(isCollapse = state.isCollapse)
        bindInteractiveBanner(isCollapse = state.isCollapse, interactiveBannerItemState = state.interactiveBannerItemState)
        bindArtBanner(isCollapse = state.isCollapse, artBannerState = state.artBannerState)
        setBackground(isCollapse = state.isCollapse, gradientDrawable = state.gradient)
    }
}
