/*
 * Does the same for the birthday bonuses notification: while the owner's lifecycle is at least the
 * given state, each non-null notification state is shown and bound, and a null one hides the view.
 */
package ru.melvilor.dmbonus.children.edit

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal suspend fun bindChildBonuses(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<NotificationItem.State?>,
    fragment: EditChildFragment
) {
    // The block is cancelled when the lifecycle falls below the state and restarted with a fresh
    // emitter when it returns; the call suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        flow.collect(ChildBonusesEmitter(fragment))
    }
}

private class ChildBonusesEmitter(private val fragment: EditChildFragment) : FlowCollector<NotificationItem.State?> {
    override suspend fun emit(value: NotificationItem.State?) {
        fragment.binding.cabinetEditChildBirthdayBonuses.isVisible = value != null
        if (value != null) {
            fragment.binding.cabinetEditChildBirthdayBonuses.bindState(value)
        }
    }
}
