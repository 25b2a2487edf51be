/*
 * Keeps a DmTextItemView in step with a flow of DmTextItem states by passing each emitted state to
 * the view's bindState.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

internal class DmTextItemStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DmTextItem.State>,
    private val view: DmTextItemView
) {
    suspend fun bind() {
        // Collection runs only while the lifecycle is at least state, is cancelled below it and
        // starts again on return; bind suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<DmTextItem.State> {
                override suspend fun emit(value: DmTextItem.State) {
                    view.bindState(value)
                }
            })
        }
    }
}
