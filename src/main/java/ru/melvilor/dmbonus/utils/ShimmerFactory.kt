package ru.melvilor.dmbonus.utils

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.zoo.R

class ShimmerFactory(val context: Context) {

    companion object {
        /**
         * Both widths are converted to pixels once, when the companion object is first loaded.
         */
        val largeWidth = DimensionUtils.dpToPx(Dp(332f))
        val smallWidth = DimensionUtils.dpToPx(Dp(148f))
    }

    /**
     * Builds a shimmer over color with base_light4 as its highlight. When size is given,
     * both numbers are truncated to Int before they are passed on.
     */
    fun createShimmer(
        color: Int,
        size: Pair<Number, Number>? = null
    ): Shimmer {
        val highlightColor = ContextCompat.getColor(context, R.color.base_light4)
        val colorBuilder = Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(1f)
            .setDropoff(0.5f)
            .setRepeatDelay(0L)
        colorBuilder.setBaseColor(color)
        // The highlight color and the flag below are set on the builder's shimmer
        colorBuilder.setHighlightColor(highlightColor)
        val builder = colorBuilder.setDirection(0)
        builder.setAutoStart(true)
        if (size != null) {
            builder.setFixedWidth(
                size.first.toInt()
            )
            builder.setFixedHeight(
                size.second.toInt()
            )
        }
        return builder.build()
    }

    /**
     * Uses base_light2 as the base colour and returns a new drawable on every call.
     */
    fun createDrawable(size: Pair<Number, Number>? = null): ShimmerDrawable {
        val baseColor = ContextCompat.getColor(context, R.color.base_light2)
        val drawable = ShimmerDrawable()
        drawable.setShimmer(createShimmer(baseColor, size))
        return drawable
    }
}
