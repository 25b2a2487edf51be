/*
 * Binds each DmTextItem state from a flow onto a DmTextItemView while the owner is at least the
 * given state, cancelling collection below that state and collecting again from scratch on return.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

suspend fun DmTextItemCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    stateFlow: Flow<DmTextItem.State>,
    textView: DmTextItemView,
) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        stateFlow.collect(
            object : FlowCollector<DmTextItem.State> {
                // Every emitted state is passed on unchanged, with no filtering or deduplication
                // here.
                override suspend fun emit(value: DmTextItem.State) { textView.bindState(value) }
            }
        )
    }
}
