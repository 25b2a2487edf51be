/*
 * Keeps the dialog's modal header in step with a flow of nullable header states while the owner's
 * lifecycle is at least the given state. The launcher wraps collection in repeatOnLifecycle, and
 * the inner collector hands each value to an emitter that writes to the binding's header view.
 * run() stays suspended until the lifecycle is destroyed, so it has to be launched in its own
 * coroutine.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsConfirmDialogBinding
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem

internal class HeaderStateLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ModalHeaderItem.State?>,
    private val binding: PromocoinsConfirmDialogBinding,
) {

    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            HeaderStateCollector(flow, binding).run()
        }
    }

    private class HeaderStateCollector(
        private val flow: Flow<ModalHeaderItem.State?>,
        private val binding: PromocoinsConfirmDialogBinding,
    ) {

        suspend fun run() {
            flow.collect(HeaderStateEmitter(binding))
        }

        private class HeaderStateEmitter(
            private val binding: PromocoinsConfirmDialogBinding,
        ) : FlowCollector<ModalHeaderItem.State?> {

            override suspend fun emit(value: ModalHeaderItem.State?) {
                val headerView = binding.modalHeader
                // A non-null state is bound and then shown. A null state hides the header entirely
                // with GONE.
                if (value != null) {
                    headerView.bindState(value)
                    headerView.visibility = View.VISIBLE
                } else {
                    headerView.visibility = View.GONE
                }
            }
        }
    }
}
