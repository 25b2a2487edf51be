/*
 * Defers the category page's setup until a global layout pass. Once the root view is attached, it
 * installs a fresh recycler adapter, starts the view model with the fragment arguments, and
 * subscribes each view-model state flow to its binding view or fragment bind method. Every
 * collection runs in the view lifecycle scope and is gated to STARTED, so updates pause while the
 * view is stopped and end when the view is destroyed. The listener then unregisters itself, so the
 * whole setup is attempted on one callback only.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding

internal class GlobalLayoutListener(
    private val view: View,
    private val fragment: CategoryPageFragment,
    private val binding: CategoryPageBinding,
    @ColorRes
    private val toolColor: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        // If the view is not attached on this callback, none of the setup runs, yet the listener
        // is still removed below.
        if (view.isAttachedToWindow) {
            // The adapter is stored on the fragment before any flow is collected, because
            // RecyclerItemsCollector reads fragment.adapter on every emission.
            fragment.adapter = RecyclerAdapter()
            binding.recyclerView.adapter = fragment.adapter
            // Without fragment arguments the view model is not started at all.
            fragment.arguments?.let { fragment.viewModel.start(it) }

            // Recycler items go through a dedicated collector that also recolors the background
            // and registers attach callbacks before binding.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.recyclerViewState
                    .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect(RecyclerItemsCollector(binding, fragment, toolColor))
            }

            fragment.viewModel.toolbarState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    binding.toolbarView.onBind(it)
                }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

            fragment.viewModel.goodsFiltersState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    binding.itemFilters.onBind(it)
                }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

            fragment.viewModel.categoryViewState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    fragment.bindCategoryTop(it)
                }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

            // One request state drives three views together: the pull-to-refresh indicator, the
            // loader, and the error view's visibility.
            fragment.viewModel.requestStateState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { newState ->
                    binding.ptr.isRefreshing = newState.refreshing

                    binding.loaderView.onBind(newState.loaderViewState)

                    binding.errorView.visibility = newState.errorView
                }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

            fragment.viewModel.adsBannersViewState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    fragment.bindAdsBanners(it)
                }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

            fragment.viewModel.expressPromoItem.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
                binding.stickyButtonExpressDelivery.onBind(it)
            }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

            fragment.viewModel.zooBannerState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    fragment.bindZooBanner(it)
                }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
        }
        // Removing the listener only while the observer is alive avoids the IllegalStateException
        // a dead observer throws; removal makes this setup one-shot.
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
