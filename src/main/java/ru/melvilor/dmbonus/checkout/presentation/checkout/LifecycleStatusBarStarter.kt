/*
 * Applies status-bar values from a flow while the owner's lifecycle is at least the given state,
 * storing each value on the fragment as statusBarColor.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.zoo.R

class LifecycleStatusBarStarter(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int?>,
    private val fragment: BasketCheckoutFragment
) {

    suspend fun start() {
        owner.repeatOnLifecycle(state = state) {
            flow.collect(StatusBarEmitter(fragment))
        }
    }

    private class StatusBarEmitter(
        private val fragment: BasketCheckoutFragment
    ) : FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            // A non-null value recolors the system bars with express_header_yellow. Null skips
            // recoloring, and so does a fragment with no activity or window. The value is still
            // stored below in both cases.
            value?.let { fragment.activity?.window?.changeSystemBarsColorByRes(R.color.express_header_yellow) }
            fragment.statusBarColor = value
        }
    }

}
