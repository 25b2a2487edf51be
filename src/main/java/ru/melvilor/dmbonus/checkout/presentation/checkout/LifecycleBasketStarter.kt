/*
 * Collects basket checkout states while the owner's lifecycle is at least the given state and
 * renders each one into the fragment's basket dropdown. start suspends inside repeatOnLifecycle,
 * so collection with a new BasketStateEmitter restarts each time the lifecycle reaches that state
 * and is cancelled when it drops below. Any state other than ContentState hides the dropdown root.
 * ContentState goes through the bind extension, which reads the button state from the view model's
 * dropdownDelegate on every emission.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.checkout.databinding.ItemBasketDropdownBinding
import ru.melvilor.dmbonus.checkout.model.BasketCheckoutState
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class LifecycleBasketStarter(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<BasketCheckoutState>,
    private val fragment: BasketCheckoutFragment
) {

    suspend fun start() {
        owner.repeatOnLifecycle(state = state) {
            flow.collect(BasketStateEmitter(fragment))
        }
    }

    private inner class BasketStateEmitter(
        private val fragment: BasketCheckoutFragment
    ) : FlowCollector<BasketCheckoutState> {
        override suspend fun emit(value: BasketCheckoutState) {
            val binding = fragment.getBinding()
            when (value) {
                is BasketCheckoutState.HiddenState -> binding.basketDropdown.clRoot.isVisible = false
                is BasketCheckoutState.ContentState -> binding.basketDropdown.bind(
                    buttonState = fragment.getViewModel().dropdownDelegate.buttonState,
                    value = value
                )
                else -> binding.basketDropdown.clRoot.isVisible = false
            }
        }
    }

    private fun ItemBasketDropdownBinding.bind(
        buttonState: BigButtItem.State,
        value: BasketCheckoutState.ContentState
    ) {
        tvTitle.text = value.title
        // copy keeps the delegate's other button fields and replaces only the value and click
        // action with ones built from this emission.
        bigButtView.bindState(
            buttonState.copy(
                buttonValue = value.buttonValue,
                buttonClick = BigButtClickAction(value)
            )
        )
        clickArea.setOnClickListener(BasketItemClickListener(value))
        // The root is shown only after the title, button and listener are set, so a dropdown
        // hidden earlier never appears with stale content.
        clRoot.isVisible = true
    }

}
