/*
 * Shows the notification banner while the owner's lifecycle is at least the given state: each
 * non-null state is bound to the banner and makes it visible, and a null state hides it.
 */
package ru.melvilor.dmbonus.mainpage.main

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

/**
 * Collects the notification banner state and binds it to the UI.
 */
internal class NotificationStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<NotificationItem.State?>,
    private val mainPageFragment: MainPageFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { state ->
                mainPageFragment.binding!!.notification.run {
                    state?.let { bindState(it) }
                    // A null state leaves the previous binding in place and only sets the banner
                    // to GONE.
                    visibility = state?.let { View.VISIBLE } ?: View.GONE
                }
            }
        }
    }
}
