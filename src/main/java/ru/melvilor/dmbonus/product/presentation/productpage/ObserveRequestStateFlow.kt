/*
 * While the owner is at least in the given lifecycle state, binds each non-null RequestState into
 * bigProgressErrorView, shows that view, and hides recycler and productToBasket.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun LifecycleOwner.observeRequestStateFlow(
    state: Lifecycle.State,
    flow: Flow<RequestState?>,
    fragment: ProductPageFragment
) {
    repeatOnLifecycle(state) {
        flow.collect {
            // A null emission changes nothing, and this collector only ever hides recycler and
            // productToBasket without showing them again.
            if (it != null) {
                fragment.bigProgressErrorView?.bindState(it)
                fragment.bigProgressErrorView?.visibility = View.VISIBLE
                fragment.recycler?.visibility = View.GONE
                fragment.productToBasket?.visibility = View.GONE
                // trackStatus gets the view and the view model's screenMeasureStatus only after
                // the view has been bound and made visible.
                fragment.trackStatus(fragment.bigProgressErrorView, fragment.viewModel.screenMeasureStatus)
            }
        }
    }
}
