/*
 * Shows or hides the notification filter tab list from a flow of nullable tab states, collecting
 * only while the lifecycle owner is at or above lifecycleState and restarting each time that state
 * is reached again.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.notifications.databinding.NotificationsListBinding
import ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem
import kotlinx.coroutines.flow.Flow

internal class FilterTabsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val filterStateFlow: Flow<NotificationTabListItem.State?>,
    private val listFragment: NotificationsFragment,
    private val binding: NotificationsListBinding,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            filterStateFlow.collect(FlowCollector<NotificationTabListItem.State?> {
                listFragment.run {
                    // Qualified so that the collector's own binding is used rather than any
                    // binding member of the fragment that run brings into scope.
                    this@FilterTabsCollector.binding.notificationTabList.apply {
                        // A null state skips binding, so the hidden list keeps whatever it last
                        // showed.
                        if (it != null) {
                            bindState(it)
                        }
                        // Visibility is set after binding, so a non-null state is already applied
                        // when the list appears; GONE also takes the list out of the layout.
                        visibility = if (it != null) View.VISIBLE else View.GONE
                    }
                }
            })
        }
    }
}
