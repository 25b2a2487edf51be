/*
 * Keeps the dialog's button container in step with a flow of nullable button states for as long as
 * the owner's lifecycle allows. run() suspends inside repeatOnLifecycle, which starts a fresh
 * collector each time the lifecycle reaches the given state and cancels it when it drops below.
 * Each emission either binds the new state and shows the container or hides it on null.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsConfirmDialogBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

internal class ButtonsStateLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State?>,
    private val binding: PromocoinsConfirmDialogBinding,
) {

    suspend fun run() {
        // A new collector is built on every restart, and the flow is collected again from its
        // start each time.
        owner.repeatOnLifecycle(state) {
            ButtonsStateCollector(flow, binding).run()
        }
    }

    private class ButtonsStateCollector(
        private val flow: Flow<MainButtonContainer.State?>,
        private val binding: PromocoinsConfirmDialogBinding,
    ) {

        suspend fun run() {
            flow.collect(ButtonsStateEmitter(binding))
        }

        private class ButtonsStateEmitter(
            private val binding: PromocoinsConfirmDialogBinding,
        ) : FlowCollector<MainButtonContainer.State?> {

            override suspend fun emit(value: MainButtonContainer.State?) {
                val buttonsView = binding.buttonContainer
                // The state is bound before the view becomes visible. A null state uses GONE, so
                // the hidden container takes no space in the layout.
                if (value != null) {
                    buttonsView.bindState(value)
                    buttonsView.visibility = View.VISIBLE
                } else {
                    buttonsView.visibility = View.GONE
                }
            }
        }
    }
}
