/*
 * Receives each InfinityState for the acts list, passes it to the fragment's adapter and ends
 * pull-to-refresh.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.acts.databinding.ActScreenBinding

class ActsListRefreshObserver(
    val screen: ActsListFragment,
    val binding: ActScreenBinding
) : (InfinityState) -> Unit {
    override operator fun invoke(state: InfinityState) {
        // With no adapter the state is dropped, but refreshing still stops.
        screen.adapter?.bindState(state)
        binding.swipeRefresh.isRefreshing = false
    }
}
