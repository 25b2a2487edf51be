/*
 * Shows or hides the activity's progress view from a boolean stream, collecting only while the
 * lifecycle owner is at least STARTED and restarting collection each time it returns there.
 */
package ru.melvilor.dmbonus

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ProgressVisibilityCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val progressFlow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            progressFlow.collect { visible ->
                activity.progressView?.apply {
                    visibility = if (visible) View.VISIBLE else View.GONE
                    setProgressSpinnerVisible(visible)
                }
            }
        }
    }
}
