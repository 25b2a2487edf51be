/*
 * Binds a nullable recently-viewed state and shows the block only when the state is non-null. The
 * same visibility flag also sets nested scrolling, the scroll view's bottom padding and the error
 * view's height.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.orderslist.databinding.OrdersListBinding
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.uikit.R

internal class OrdersRecentlyViewedBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val recentlyViewedFlow: Flow<RecentlyViewedProductsItem.State?>,
    private val binding: OrdersListBinding,
    private val fragment: OrdersListContainerFragment
) {

    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(state) {
            recentlyViewedFlow.collect {
                handleState(it)
            }
        }
    }

    private fun handleState(state: RecentlyViewedProductsItem.State?) {
        val isVisible = state != null
        val recentlyViewedItem = binding.recentlyViewed

        state?.let {
            recentlyViewedItem.bindState(it)
        }
        recentlyViewedItem.visibility = if (isVisible) { View.VISIBLE } else { View.GONE }

        binding.scrollView.isNestedScrollingEnabled = isVisible

        // When the block is hidden, the bottom padding equals the appbar height dimension
        // truncated to whole pixels, so 56.7 becomes 56. requireContext throws if the fragment is
        // detached.
        val fragmentPaddingBottom = if (isVisible) { 0 } else {
            fragment.requireContext().resources.getDimension(R.dimen.uikit_appbar_height).toInt()
        }
        binding.scrollView.setPadding(0, 0, 0, fragmentPaddingBottom)

        // With no layout params set, the height stays unchanged. Otherwise the error view fills
        // the parent only while the block is hidden.
        binding.errorView.layoutParams?.apply {
            this.height = if(isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
