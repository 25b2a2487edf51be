/*
 * Shows the progress indicator for any request state except Idle, collecting the flow only while
 * the owner is at least in the given lifecycle state.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.authorization.databinding.AuthProgressButtonBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressVisibilityCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: StateFlow<RequestState>,
    private val binding: AuthProgressButtonBinding,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { state ->
                binding.progress.visibility =
                    if (state.isIdle()) View.INVISIBLE else View.VISIBLE
            }
        }
    }

}
