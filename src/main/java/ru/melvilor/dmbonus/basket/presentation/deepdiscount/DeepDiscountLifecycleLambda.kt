/*
 * Collects price text into the sheet only while the owner is at least in the given state:
 * repeatOnLifecycle restarts collection each time that state is reached, cancels it on leaving,
 * and returns once destroyed.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import android.text.SpannableString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class DeepDiscountLifecycleLambda(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<SpannableString?>,
    private val sheet: DeepDiscountOfferBottomSheet,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            DeepDiscountPriceCollectLambda(flow, sheet).invoke()
        }
    }
}
