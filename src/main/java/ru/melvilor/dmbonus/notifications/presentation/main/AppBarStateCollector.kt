/*
 * Keeps the notification list's app bar and title in step with a flow of app bar states while the
 * lifecycle owner is at or above lifecycleState. The suspending collect only returns once the
 * owner is destroyed or its coroutine is cancelled, so it needs a coroutine of its own.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.notifications.databinding.NotificationsListBinding
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import kotlinx.coroutines.flow.Flow

class AppBarStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val appBarStateFlow: Flow<AppBarItem.State>,
    private val binding: NotificationsListBinding,
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle drops below lifecycleState and starts afresh
        // each time that state is reached again.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            appBarStateFlow.collect(FlowCollector<AppBarItem.State> {
                binding.appBarItem.bindState(it)
                // The title view takes its text from the same emission's config.
                binding.titleView.text = it.config.title
            })
        }
    }
}
