/*
 * Shows or hides the fragment's main button container from a stream of optional states, collecting
 * only while the lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class MainButtonCollector(
    private val lifecycle: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State?>,
    private val fragment: OrderDetailFragment,
) {

    suspend fun collect() {
        // collect suspends here: repeatOnLifecycle starts collection on reaching minState, cancels
        // it on falling below, and restarts it on returning.
        lifecycle.repeatOnLifecycle(minState) {
            flow.collect { roundedValue ->
                if (roundedValue == null) {
                    // Null only hides the container and does not rebind it.
                    fragment.binding.mainButtonContainer.visibility = View.GONE
                } else {
                    fragment.binding.mainButtonContainer.visibility = View.VISIBLE
                    fragment.binding.mainButtonContainer.bindState(roundedValue)
                }
            }
        }
    }
}
