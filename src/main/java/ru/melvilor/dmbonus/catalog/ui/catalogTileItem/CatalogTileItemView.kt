/*
 * Shows a rounded catalog tile with a title, a background photo and a count badge, and keeps a
 * shimmer placeholder over it until the photo loads, fails or turns out to be absent. The shimmer
 * starts in init, and only hideShimmer stops it. hideShimmer is reached from the image callbacks
 * or when there is no photo. bindState keeps the latest state, which the single click handler
 * registered in init reads at tap time, so rebinding never needs a new listener.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogTileItem

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.facebook.shimmer.Shimmer
import ru.melvilor.dmbonus.catalog.databinding.CatalogTileBinding
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

internal class CatalogTileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CatalogTileItem.View {

    /**
     * Declared before init, so the inflated children already exist when init runs; this view is
     * passed as their parent.
     */
    private val binding = CatalogTileBinding.inflate(getLayoutInflater(), this)
    /**
     * Null until the first bindState; taps before then do nothing.
     */
    private var state: CatalogTileItem.State? = null

    override fun bindState(state: CatalogTileItem.State) {
        this.state = state
        // While loading, the state is stored so taps still work, the previous content is cleared
        // and the shimmer is shown again.
        if (state.isLoading) {
            binding.title.text = null
            binding.backgroundImage.setImageDrawable(null)
            binding.countBadge.isVisible = false
            binding.tileShimmer.isVisible = true
            showShimmer()
            return
        }
        setupTitle(titleView = binding.title, state = state)
        setupImageBackground(imageView = binding.backgroundImage, tilePhoto = state.tilePhoto)
        setupCountBadge(badgeView = binding.countBadge, count = state.count)
    }

    private fun setupCountBadge(badgeView: BadgeItemView, count: Int) {
        // Hidden for a zero or negative count, but still bound so its state matches the latest
        // value.
        badgeView.isVisible = count > 0
        badgeView.bindState(
            state = BadgeItem.State(
                id = badgeView.hashCode().toString(),
                type = BadgeItem.Type.NOTIFICATION,
                value = BadgeItem.Value.Present(count = count),
                padding = DpRect(left = 0.dp, top = 12.dp, right = 12.dp, bottom = 0.dp)
            )
        )
    }

    private fun setupTitle(titleView: DmTextView, state: CatalogTileItem.State) {
        // Explicit margins are used when a badge is shown (count above zero), and the preset
        // otherwise.
        titleView.setMarginRect(
            if (state.count > 0)
                DpRect(left = 12.dp, top = 12.dp, right = 8.dp, bottom = 12.dp)
            else DpRectPresets.presetRect040
        )
        titleView.load(textValueState = state.title)
        // Runs after layout, so the height is known: a 120 px title with 40 px lines gets 3 lines.
        // A zero line height throws on division, and runCatching then falls back to
        // Integer.MAX_VALUE.
        titleView.doOnPreDraw {
            // Show as many lines as fit into the measured height, ellipsizing the rest
            titleView.maxLines = kotlin.runCatching { titleView.height / titleView.lineHeight }.getOrDefault(Integer.MAX_VALUE)
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun setupImageBackground(imageView: ImageView, tilePhoto: ImageValue?) {
        tilePhoto?.let {
            // Loading waits for the next pre-draw, after layout. Success keeps the picture, while
            // a failed load or no photo at all hides the shimmer and clears the image.
            imageView.doOnPreDraw {
                imageView.load(
                    image = tilePhoto,
                    onLoadComplete = { hideShimmer(isNeedToClearImage = false) },
                    onLoadFail = { hideShimmer(isNeedToClearImage = true) }
                )
            }
        } ?: run { hideShimmer(isNeedToClearImage = true) }

        // Set on every non-loading bind, with or without a photo, to give ripple feedback on taps.
        imageView.foreground = imageView.context.makeRippleDrawable(
            rippleColor = imageView.getColorCompat(R.color.colorTransparentBlack5)
        )
    }

    private fun showShimmer() {
        // A new config is built on each call: full base alpha, full dropoff and no repeat delay,
        // so the highlight repeats between the two colors without pause.
        val shimmerBuilder = Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(1f)
            .setDropoff(1f)
            .setBaseColor(ContextCompat.getColor(context, R.color.base_light3))
            .setHighlightColor(ContextCompat.getColor(context, R.color.base_light4))
            .setRepeatDelay(0L)
        binding.tileShimmer.setShimmer(shimmerBuilder.build())
        binding.tileShimmer.startShimmer()
    }

    private fun hideShimmer(isNeedToClearImage: Boolean = false) {
        binding.tileShimmer.stopShimmer()
        binding.tileShimmer.isVisible = false
        // Left false on success so a freshly loaded picture is not removed.
        if (isNeedToClearImage) {
            binding.backgroundImage.setImageDrawable(null)
        }
    }

    private fun setupRootBackground() {
        // Clipping to the rounded background outline trims the children at the 16 dp corners.
        clipToOutline = true
        background = GradientDrawable().apply {
            cornerRadius = DEFAULT_CORNER_RADIUS.toPx().toFloat()
        }
    }

    init {
        this.setupRootBackground()
        this.showShimmer()
        binding.backgroundImage.setClickAction {
            state?.let { currentState ->
                currentState.onClick.invoke(
                    currentState.categoryAlias,
                    currentState.url,
                    currentState.title.value.toString()
                )
            }
        }
    }

    private companion object {
        val DEFAULT_CORNER_RADIUS = 16.dp
    }
}
