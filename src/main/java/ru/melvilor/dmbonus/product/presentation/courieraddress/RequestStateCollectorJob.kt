/*
 * Shows the delivery-info progress indicator while the request flow reports Progress. It collects
 * only while the owner is at least minState and restarts collection when the owner returns to that
 * state.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateCollectorJob(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RequestState?>,
    private val fragment: CourierAddressFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            // Null and every non-Progress state hide the indicator.
            flow.collect { requestState ->
                fragment.binding.deliveryInfoProgress.visibility =
                    if (requestState is RequestState.Progress) View.VISIBLE else View.GONE
            }
        }
    }

}
