package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

/**
 * Suspends the caller until the lifecycle is destroyed, so run it in its own coroutine.
 */
internal suspend fun launchDmTextItemState(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    itemState: z0<DmTextItem.State>,
    view: DmTextItemView
) {
    lifecycleOwner.repeatOnLifecycle(state) { itemState.collect { view.bindState(it) } }
}
