/*
 * While the activity is at least STARTED, this collects refreshFlow. On each true value, it sets
 * the view model's refreshEvents to false and asks the topmost child fragment of the main host
 * fragment to refresh. repeatOnLifecycle cancels collection when the activity stops and restarts
 * it on the next start, so observe() suspends until the activity is destroyed.
 */
package ru.melvilor.dmbonus

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.zoo.R

class RefreshObserver(
    private val activity: MainActivity,
    private val refreshFlow: Flow<Boolean>,
    private val activityCopy: MainActivity
) {
    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RefreshFlowCollector(refreshFlow, activityCopy).collectRefresh()
        }
    }

    class RefreshFlowCollector(
        private val refreshFlow: Flow<Boolean>,
        private val activityCopy: MainActivity
    ) {
        suspend fun collectRefresh() = refreshFlow.collect(
            RefreshEmitter(activityCopy)
        )
    }

    class RefreshEmitter(private val activity: MainActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                activity.run {
                    viewModel.refreshEvents.value = false
                    // lastOrNull picks the most recently added child fragment. A missing host
                    // fragment, an empty list, a fragment that is not a BaseScreenFragment, or a
                    // null viewModel each skip the refresh without error.
                    supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)
                        ?.childFragmentManager
                        ?.fragments
                        ?.lastOrNull()
                        ?.let { fragment: Fragment ->
                            fragment as? BaseScreenFragment
                        }
                        ?.let {
                            it.viewModel?.refresh()
                        }
                }
            }
        }
    }
}
