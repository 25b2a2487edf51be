/*
 * Collects button states into the sheet only while the owner is at least in the given state:
 * repeatOnLifecycle restarts collection each time that state is reached, cancels it on leaving,
 * and returns once destroyed.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DeepDiscountStateLifecycleLambda(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State?>,
    private val sheet: DeepDiscountOfferBottomSheet,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            DeepDiscountButtonStateCollectLambda(flow, sheet).invoke()
        }
    }
}
