/*
 * Switches the screen between its list and a progress-or-error view according to the request
 * state, collecting only while the lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class RequestStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val screen: PetBirthdayFragment,
) {

        suspend fun collect() {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                flow.collect { state ->
                    val isIdle = state is RequestState.Idle

                    screen.binding.recyclerView.isVisible = isIdle
                    screen.binding.progressErrorView.isVisible = !isIdle
                    screen.binding.progressErrorView.bindState(state)
                }
            }
        }
}
