/*
 * Starts permission collection each time the owner fragment reaches the minimum lifecycle state,
 * building a fresh PermissionFlowCollector for each start and cancelling it when the fragment
 * drops below that state.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class PermissionLifecycleCollector(
    private val owner: PaymentOrderFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<Set<String>>,
    private val repository: PaymentRepository,
    private val context: Context,
    private val model: PaymentOrderFragment
) {

    suspend fun start() {
        owner.repeatOnLifecycle(minState) {
            PermissionFlowCollector(flow, repository, context, model).collectPermissions()
        }
    }
}
