/*
 * Wraps the feature flag manager for reading experiment values as integers, and defines a filter
 * result that is either empty or a filter list with its visible count.
 */
package ru.melvilor.dmbonus.domain.filters

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class FiltersFeature(private val feature: FeatureFlagManager) {

    sealed class FilterResult {
        object Empty : FilterResult()
        /**
         * The list, each of its elements and the count may all be null.
         */
        data class Success(val filters: List<FilterWithUniqueId?>?, val visibleCount: Int?) : FilterResult()
    }

    /** Reads an experiment's variant among the flag values (0 turns it on, 1 off). */
    val coreResolver = ExperimentResolver(feature)

    class ExperimentResolver(private val feature: FeatureFlagManager) {
        // Passes the experiment name straight to getIntValue, so the result may be null.
        fun getExperimentValue(experimentName: String): Int? = feature.getIntValue(experimentName)
    }
}
