/*
 * Pairs an owner, a minimum state, a flow of recycler item lists and the dialog. collect()
 * suspends and feeds each list to the adapter while the owner is at least in that state.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class PromocodeListCollector(
    val lifecycleOwner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<List<RecyclerItem>>,
    val dialog: NewPromocodeInfoDialog,
)

internal suspend inline fun PromocodeListCollector.collect() {
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collect(AdapterListEmitter(dialog))
    }
}
