/*
 * Renders every DmTextItem.State from itemState into view, but only while the owner's lifecycle is
 * at or above state.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun launchDmTextItemState(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    itemState: Flow<DmTextItem.State>,
    view: DmTextItemView
) {
    // Each time the owner re-enters state, itemState is collected afresh in a new collection.
    lifecycleOwner.repeatOnLifecycle(state) { itemState.collect { view.bindState(it) } }
}
