/*
 * Holds shared banner spacing values, a one-day length in milliseconds and a helper that puts an
 * optional icon in front of a label. It also declares two data holders: one for a label's text
 * with its text style, and one for the values that a banner offer click carries.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.StyleRes
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.toSpannable
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BannerMapper2(
    val resManager: ResourceProvider,
    val markAdvertisementDelegate: AdsLabelDelegate
) {

    companion object {
        val SPACING_SMALL = 8.dp
        val SPACING_MEDIUM = 16.dp
        val HORIZONTAL_PADDING = 16.dp

        val DAY_MILLIS = TimeUnit.DAYS.toMillis(1)

        /**
         * Icon sizes in pixels, keyed by exact system font scale values. Lookup uses float
         * equality, so a scale that is not listed, such as 1.1f, finds no entry and passes null as
         * the size.
         */
        private val fontScaleToDpMap = mapOf(
            1.0f to 16.dp.dpToPx(),
            1.15f to 18.dp.dpToPx(),
            1.3f to 21.dp.dpToPx(),
            1.5f to 25.dp.dpToPx(),
            1.8f to 25.dp.dpToPx(),
            2.0f to 27.dp.dpToPx()
        )

        // Prefixes the label with the icon, sized for the current system font scale
        fun createLabelText(labelText: String, icon: Drawable?): CharSequence {
            return if (icon == null) labelText
            else {
                // The leading space is the character at index 0 that the drawable span is placed
                // on, so the label characters after it stay as text.
                val paddingText = " $labelText".toSpannable()
                // Reads the system-wide configuration, not the configuration of an app or activity
                // context.
                val fontScale = Resources.getSystem().configuration.fontScale

                SpannableUtils.setDrawableSpan(paddingText, icon, 0, fontScaleToDpMap[fontScale])
                paddingText
            }
        }
    }

    data class LabelData(val text: CharSequence, @StyleRes val textAppearance: Int)

    data class OfferClickData(
        val url: String,
        val bannerId: String,
        val bannerName: String,
        val adsToken: String,
        val manPageBlockAnalytics: Analytics.MainPageAnalytics,
    )
}
