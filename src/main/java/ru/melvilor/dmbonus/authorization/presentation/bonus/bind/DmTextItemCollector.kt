/*
 * Pushes each DmTextItem.State into a DmTextItemView, collecting only while the owner is at or
 * above state.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun collectDmTextItemState(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    itemState: Flow<DmTextItem.State>,
    view: DmTextItemView
) {
    // Does not return before the owner is destroyed, so run it in a separate coroutine.
    lifecycleOwner.repeatOnLifecycle(state) { itemState.collect { view.bindState(it) } }
}
