/*
 * Binds the button container to a flow of optional button states, but only while the lifecycle
 * owner is at least in minState.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.checkout.databinding.CheckoutListToolbarBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class VantaButtonsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<MainButtonContainer.State?>,
    private val buttonsBinding: CheckoutListToolbarBinding
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels collection when the lifecycle drops below minState and
        // restarts it with a new emitter on return, and it returns only once the lifecycle is
        // destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect(VantaButtonsEmitter(buttonsBinding))
        }
    }
}
