/*
 * While the owner's lifecycle is at least the given state, collects omni banner states: a non-null
 * state shows the banner, binds it and clears the bottom view's background, and null hides the
 * banner.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal suspend fun ProductPageFragment.observeOmniBanner(lifecycleOwner: LifecycleOwner, lifecycleState: Lifecycle.State, flow: Flow<NotificationItem.State?>) {
    // repeatOnLifecycle starts collection each time the lifecycle reaches the state and cancels it
    // when the lifecycle drops below.
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        flow.collect { state ->
            if (state != null) {
                omniBanner?.visibility = View.VISIBLE
                omniBanner?.bindState(state)
                bottomView?.background = null
            } else {
                omniBanner?.visibility = View.GONE
            }
        }
    }
}
