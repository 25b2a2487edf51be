/*
 * Binds a text item view to a state flow, collecting only while the owner's lifecycle is at least
 * the given state.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

internal class PhoneDmTextBindingJob(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<DmTextItem.State>,
    private val view: DmTextItemView,
) {

    suspend fun bind() {
        // Collection is cancelled below that state and restarted above it. The suspension lasts
        // until the owner is destroyed.
        owner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(DmTextStateEmitter(view))
        }
    }
}
