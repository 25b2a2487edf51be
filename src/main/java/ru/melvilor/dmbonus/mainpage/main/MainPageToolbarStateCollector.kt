/*
 * Collects feedback-button states into a MainPageToolbarStateEmitter only while the lifecycle is
 * at least the given state, restarting collection each time it returns.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun MainPageToolbarStateCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<MainPageViewModel.FeedbackButtonState?>,
    fragment: MainPageFragment
) = lifecycleOwner.repeatOnLifecycle(state) {
    flow.collect(MainPageToolbarStateEmitter(fragment))
}
