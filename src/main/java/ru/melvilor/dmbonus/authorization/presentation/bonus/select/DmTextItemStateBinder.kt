package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

internal class DmTextItemStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: z0<DmTextItem.State>,
    private val view: DmTextItemView
) {
    /**
     * Suspends until the owner is destroyed, so call it from its own coroutine.
     */
    suspend fun bind() {
        // repeatOnLifecycle reruns this block whenever the owner reaches state and cancels it when
        // the owner falls below.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.b(object : FlowCollector<DmTextItem.State> {
                override suspend fun emit(value: DmTextItem.State) {
                    view.bindState(value)
                }
            })
        }
    }
}
