/*
 * Collects the list-item flow into a CriteriaListCollector for the fragment, suspending while the
 * flow keeps emitting.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

final class CriteriaListCollectLambda(
    private val flow: Flow<List<RecyclerItem>>, private val fragment: CriteriaBottomSheetFragment
) {
    suspend operator fun invoke() {
        flow.collect(CriteriaListCollector(fragment))
    }

}
