/*
 * Binds a flow of optional button-container states to the toolbar's button container, but only
 * while the lifecycle owner is at least in the given state. A non-null state is bound and then
 * shown, and a null state hides the container.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.checkout.databinding.CheckoutToolbarBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

internal class MokkaLimitInfoCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minLifecycleState: Lifecycle.State,
    private val statesFlow: Flow<MainButtonContainer.State?>,
    private val binding: CheckoutToolbarBinding
) {

    suspend fun collect() {
        // This suspends until the owner is destroyed. Collection is cancelled when the lifecycle
        // drops below minLifecycleState and restarts when it reaches that state again.
        lifecycleOwner.repeatOnLifecycle(minLifecycleState) {
            statesFlow.collect { state ->
                with(binding.buttonContainer) {
                    if (state != null) {
                        // The state is bound before the container is made visible, so it never
                        // appears with stale content.
                        bindState(state)
                        isVisible = true
                    } else {
                        // isGone also removes the container from layout, so no empty space is
                        // kept.
                        isGone = true
                    }
                }
            }
        }
    }

}
