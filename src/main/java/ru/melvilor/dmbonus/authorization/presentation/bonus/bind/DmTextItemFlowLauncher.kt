/*
 * Binds each DmTextItem.State from a flow to a DmTextItemView while the lifecycle owner is at
 * least the given state.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun launchDmTextItemFlow(
        lifecycleOwner: LifecycleOwner,
        it: Lifecycle.State,
        flow: Flow<DmTextItem.State>,
        dmTextItemView: DmTextItemView
    ) {
        lifecycleOwner.repeatOnLifecycle(it) {
            flow.collect {
                // Here it is the emitted DmTextItem.State, because the inner lambda shadows the
                // Lifecycle.State parameter of the same name.
                dmTextItemView.bindState(it)
            }
        }
    }
