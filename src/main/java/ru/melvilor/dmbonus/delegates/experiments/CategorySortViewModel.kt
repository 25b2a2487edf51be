/*
 * Chooses category sort settings for experiments. Per-category sorting is read synchronously from
 * a flag value. The global sort source is loaded asynchronously and published through sortFlow.
 */
package ru.melvilor.dmbonus.delegates.experiments

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.experiment.base.ExperimentBucketResolver
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.CallerFinder

class CategorySortViewModel(
    private val getUserExperimentInteractor: ExperimentBucketResolver,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val feature: FeatureFlagManager
) : BaseDelegate() {

    /**
     * Holds null until loadSort finishes, and again after a failure or an unknown bucket, so
     * collectors must handle null.
     */
    private val sortState: MutableStateFlow<SortSource?> = MutableStateFlow(null)
    val sortFlow = sortState.asStateFlow()

    /**
     * Returns null when the category is null. For example, if the variant is 1 but
     * defaultSortSecond is null, the elvis falls back to defaultSort.
     */
    fun resolveSort(category: Category?): String? {
        var sort: String? = null

        category?.experimentName?.let { experimentName ->
            val variant = feature.getIntValue(experimentName)
            sort = if (variant == 1) {
                category.defaultSortSecond
            } else {
                category.defaultSort
            }
        }

        return sort ?: category?.defaultSort
    }

    fun loadSort() {
        delegateScope.launch {
            try {
                // Buckets 0 and 1 share DETECTUM. Any bucket above 3 or below 0 yields null.
                val source = when (getUserExperimentInteractor.resolveBucket()) {
                    0, 1 -> SortSource.DETECTUM
                    2 -> SortSource.SOLR
                    3 -> SortSource.DETECTUM_NEW
                    else -> null
                }
                sortState.value = source
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                sortState.value = null
            }
        }
    }
}
