/*
 * Binds each MainButtonContainer.State from the flow to a MainButtonContainerView while the
 * owner's lifecycle is at least the given state. Collection restarts with a new binder whenever
 * the lifecycle comes back to that state, and it is cancelled when the lifecycle drops below it.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import kotlinx.coroutines.flow.Flow

class MainButtonStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State>,
    private val containerView: MainButtonContainerView
) {

    /**
     * repeatOnLifecycle suspends until the owner's lifecycle is destroyed, so the calling
     * coroutine stays busy until then.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(MainButtonContainerStateBinder(containerView))
        }
    }

    private class MainButtonContainerStateBinder(
        private val containerView: MainButtonContainerView
    ) : FlowCollector<MainButtonContainer.State> {

        override suspend fun emit(value: MainButtonContainer.State) {
            containerView.bindState(value)
        }
    }
}
