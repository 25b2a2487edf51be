/*
 * Collects the criteria list flow for CriteriaBottomSheetFragment only while the lifecycle owner
 * is at least in the given state. It follows the same pattern as the button flow, using
 * CriteriaListCollectLambda.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

final class CriteriaRepeatOnLifecycleLambda(
    private val lifecycleOwner: LifecycleOwner, private val state: Lifecycle.State, private val flow: Flow<List<RecyclerItem>>, private val fragment: CriteriaBottomSheetFragment
) {
    suspend operator fun invoke() {
        // Each time the lifecycle reaches state again, a new CriteriaListCollectLambda collects
        // the flow anew and rebinds the adapter from its emissions.
        lifecycleOwner.repeatOnLifecycle(state) {
            val collector = CriteriaListCollectLambda(flow, fragment)
            collector.invoke()
        }
    }

}
