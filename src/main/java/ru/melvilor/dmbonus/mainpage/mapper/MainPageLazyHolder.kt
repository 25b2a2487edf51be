/*
 * Holds two lazily resolved colors read through the resource provider's context, together with the
 * APM reporter and a pixel spacing shared by all instances.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MainPageLazyHolder(
    feature: FeatureFlagManager,
    mainPageCommonStatesMapper: MainPageBlockMapper,
    val blockApmEventsProcessor: ApmBlockReporter,
    resManager: ResourceProvider,
) {
    /**
     * The color is looked up on the first read of value, so the context must be usable then rather
     * than at construction. Later reads reuse the cached int.
     */
    val resManagerLazy = lazy { ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.base_dark) }
    val commonStatesLazy = lazy { ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.base_light4) }

    companion object {
        /**
         * Computed once, when the companion object is first initialised: 8 dp converted to pixels
         * by DimensionUtils.
         */
        val dpSpacing = DimensionUtils.dpToPx(Dp(8f))
    }
}
