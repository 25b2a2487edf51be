/*
 * Collects banner states while the owner's lifecycle is at least the given state and pushes each
 * one into the fragment's electronic receipts banner, also setting the banner's visibility.
 * Collection restarts each time the lifecycle re-enters that state and is cancelled when it drops
 * below.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItem

class ElectronicReceiptsBannerBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ElectronicReceiptsBannerItem.State?>,
    private val view: ChooseRecipientFragment
) {
    /**
     * Suspends until the owner is destroyed, so callers launch it in its own coroutine.
     */
    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            flow.collect { state ->
                with(view.binding.chooseRecipientElectronicReceiptsBanner) {
                    // Without a state the banner stays visible only if it already is
                    visibility = if (state == null) {
                        if (visibility != View.VISIBLE) View.GONE
                        else View.VISIBLE
                    } else {
                        View.VISIBLE
                    }
                    // A null state leaves the banner's earlier bound content as it was.
                    state?.let {
                        bindState(state)
                    }
                }
            }
        }
    }
}
