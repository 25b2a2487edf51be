/*
 * For each emitted set of permission events, confirms them through the repository and pushes the
 * new status view and continue-button parameters to the fragment.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionFlowCollector(
    private val flow: Flow<Set<String>>,
    private val repository: PaymentRepository,
    private val context: Context,
    private val model: PaymentOrderFragment
) : FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        val notConfirmed = value - repository.getConfirmedEvents()
        // Sets already confirmed are skipped; with {a, b} emitted and {a} confirmed, {b} remains
        // and the set is handled.
        if (notConfirmed.isEmpty()) return

        // The whole set is passed, not only the unconfirmed part.
        repository.onPermissionsConfirmed(context, value)

        model.setStatusView(repository.getStatusView())
        model.setContinueButtonParams(repository.getContinueButtonParams())
    }

    suspend fun collectPermissions() {
        flow.collect(this)
    }
}
