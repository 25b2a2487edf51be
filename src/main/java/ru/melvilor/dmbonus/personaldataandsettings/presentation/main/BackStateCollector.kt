/*
 * Sends each back event from backFlow to the visible pager page while the owner is at least
 * minState. The page handles it if it implements PersonalDataFragment.Callback. Otherwise the
 * navigator is popped.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class BackStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val backFlow: Flow<Unit>,
    private val fragment: PersonalDataFragment
) {
    /**
     * Suspends until the owner is destroyed, and restarts collection of backFlow whenever the
     * lifecycle comes back up to minState.
     */
    suspend fun collect() =
        owner.repeatOnLifecycle(minState) {
            backFlow.collect {
                with(fragment) {
                    // Pager pages are tagged "f" followed by their position
                    val currentFragment = childFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
                    if (currentFragment is PersonalDataFragment.Callback) {
                        currentFragment.onBackPressed()
                    } else {
                        viewModel.navigator.pop()
                    }
                }
            }
        }
}
