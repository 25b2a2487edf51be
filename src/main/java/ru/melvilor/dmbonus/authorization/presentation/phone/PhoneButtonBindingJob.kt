/*
 * Keeps a main button view in step with a state flow, collecting only while the owner is at least
 * in the given lifecycle state.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView

internal class PhoneButtonBindingJob(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<MainButtonContainer.State>,
    private val view: MainButtonContainerView,
) {

    suspend fun bind() {
        // Collection restarts with a new emitter each time that state is re-entered. bind suspends
        // until the owner is destroyed.
        owner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(ButtonStateEmitter(view))
        }
    }
}
