/*
 * Applies each app-bar item state to the fragment's action bar view: null hides the view, a
 * product state sets elevation and then animates, and any other state is bound directly.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

internal class AppBarItemEmitter(
    private val fragment: ProductPageFragment
) : FlowCollector<AppBarItem.State?> {

    override suspend fun emit(value: AppBarItem.State?) {
        if (value != null) {
            // Every view access is null-safe, so emissions that arrive while the view is absent
            // change nothing.
            fragment.actionBarItemView?.visibility = View.VISIBLE

            when (value) {
                is AppBarItem.State.Product -> {
                    // The Search condition gets no elevation; the Title condition gets the shared
                    // ProductPageFragment.ELEVATION_SHADOW.
                    fragment.actionBarItemView?.elevation = when (value.condition) {
                        is AppBarItem.State.Product.Condition.Search -> 0f
                        is AppBarItem.State.Product.Condition.Title -> ProductPageFragment.ELEVATION_SHADOW
                    }

                    fragment.actionBarItemView?.tryToChangeProductStateAnimated(value)
                }
                else -> fragment.actionBarItemView?.bindState(value)
            }
        } else {
            fragment.actionBarItemView?.visibility = View.GONE
        }
    }

}
