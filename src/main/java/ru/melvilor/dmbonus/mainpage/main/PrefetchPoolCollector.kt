/*
 * Sets up the fragment's recycler with a prefetch view pool from the first emitted list, stores it
 * on the fragment and registers it under a fixed key that the view model then exposes.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ui.utils.prefetch.ViewPoolProvider
import ru.melvilor.dmbonus.ui.utils.prefetch.setupWithPrefetchViewPool

/**
 * Collects the adapter list state and initializes the prefetch view pool once.
 */
internal class PrefetchPoolCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val listFlow: StateFlow<List<Any>>,
    private val mainPageFragment: MainPageFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            listFlow.collect { value ->
                if (mainPageFragment.prefetchPool == null) {
                    mainPageFragment.run {
                        // If setup returns null, nothing is stored, so the next emitted list tries
                        // again.
                        binding!!.mainPageRecycler.setupWithPrefetchViewPool(
                            viewsToPrefetch = 1,
                            prefetchRangesSetter = PrefetchRangesSetter(value)
                        )?.let {
                            prefetchPool = it
                            ViewPoolProvider.register("main_page_recycler_pool", it)
                            // The key is set after registering, so a loader that reads it from the
                            // view model never sees a key before its pool is registered.
                            viewModel.sharedViewPoolKey = "main_page_recycler_pool"
                        }
                    }
                }
            }
        }
    }
}
