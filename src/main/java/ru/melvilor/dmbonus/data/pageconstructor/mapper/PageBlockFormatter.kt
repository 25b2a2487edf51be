/*
 * Formats page block text, alignment and title size; text and alignment depend on one feature flag
 * read lazily on first use, and with it off give empty text and left gravity.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

import android.view.Gravity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.model.pageconstructor.response.PagesBlockResponse
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class PageBlockFormatter(
    private val featureFlags: FeatureFlagManager
) {

    /**
     * Read once (a synchronized lazy) rather than querying featureFlags on every call.
     */
    private val featureEnabled by LazyDelegates.lazyValue {
        featureFlags.isEnabled(FeatureFlag.AB_7307)
    }

    fun filterText(text: String?): String {
        // Null text yields an empty string even with the flag on.
        return if (featureEnabled && text != null) text else ""
    }

    fun mapGravity(align: String?): Int {
        if (featureEnabled.not()) {
            return Gravity.LEFT
        }
        // Null and unknown values such as "right" fall back to Gravity.LEFT.
        return when (align) {
            "left" -> Gravity.LEFT
            "center" -> Gravity.CENTER
            else -> Gravity.LEFT
        }
    }

    companion object {
        fun mapTitleSize(size: PagesBlockResponse.TitleSize?): PageConstructorBlock.TitleSize {
            return when (size) {
                // Null and every size other than H1 map to H2.
                PagesBlockResponse.TitleSize.H1 -> PageConstructorBlock.TitleSize.H1
                else -> PageConstructorBlock.TitleSize.H2
            }
        }
    }
}
