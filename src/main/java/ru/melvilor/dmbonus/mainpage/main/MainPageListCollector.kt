/*
 * Pushes each list of block items from the flow into the fragment's adapter while the owner's
 * lifecycle is at least the given state, then reports the recycler's status with the view model's
 * APM scenario.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus

/**
 * Collects the list of blocks and updates the main page adapter.
 */
internal class MainPageListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val blocksFlow: Flow<List<RecyclerItem>>,
    private val mainPageFragment: MainPageFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            blocksFlow.collect { value ->
                mainPageFragment.run {
                    // binding!! throws if the fragment's view is gone, so this must only run while
                    // the view exists.
                    binding!!.mainPageRecycler.run {
                        // At the top while the list can still scroll down
                        if (!canScrollVertically(-1) && canScrollVertically(1)) {
                            // The post runs after bindState below, so the scroll applies to the
                            // newly bound list.
                            post(ScrollToTopRunnable(this))
                        }
                    }
                    mainAdapter?.bindState(value)
                    mainPageFragment.trackStatus(binding!!.mainPageRecycler, viewModel.apmScenario)
                }
            }
        }
    }
}
