package ru.melvilor.dmbonus.feedback.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.Flow

/**
 * Binds every emitted app bar state to the fragment's views while the owner
 * is at least in [lifecycleState].
 */
class HelpStateCollector(
    val lifecycleOwner: LifecycleOwner,
    val lifecycleState: Lifecycle.State,
    val stateFlow: Flow<AppbarV2Item.State>,
    val fragment: FeedbackFragment,
) {

    suspend fun collect() {
        // Collection restarts whenever the owner reaches lifecycleState, is cancelled below it,
        // and returns only once the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { state ->
                fragment.appBarItemView?.bindState(state)
                // requireContext throws if the fragment is detached.
                fragment.titleView?.text = fragment.requireContext().getString(R.string.help)
            }
        }
    }
}
