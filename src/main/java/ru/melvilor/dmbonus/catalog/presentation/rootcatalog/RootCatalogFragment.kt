/*
 * Shows the root catalog screen by wiring a list, a paging progress and error view, and an
 * optional app bar to three flows from RootCatalogViewModel. The view model is started in onStart
 * and stopped in onStop. Each flow is collected only while the view lifecycle is at least STARTED,
 * so UI updates pause along with the screen. The adapter and the progress helper belong to the
 * current view: they are created in onViewCreated, dropped in onDestroyView, and reached through
 * safe calls by the collectors.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.databinding.CatalogAppBarBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.zoo.R

class RootCatalogFragment : RootCatalogHiltFragment(), RecyclerViewProvider {
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.RootCatalog
    override val defaultBackgroundColor: Int
        get() = R.color.base_light4
    override val layoutRes: Int
        get() = R.layout.root_catalog_fragment
    override val recyclerView: RecyclerView
        get() = binding.recyclerView
    override val communicationHost: TriggerCommunicationHost
        get() = viewModel.triggerCommunicationBottomSheetDelegate

    override val viewModel: RootCatalogViewModel by viewModels()

    private val binding: CatalogAppBarBinding by viewBindingLazy(RootCatalogViewBinder)

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var adapter: RecyclerAdapter? = null
    private var pagedProgress: RecyclerPagedProgress? = null

    /**
     * Clears the view-scoped helpers before super so they are not kept after the view is gone.
     */
    override fun onDestroyView() {
        adapter = null
        pagedProgress = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * Tells the view model to stop and drop its observers before the fragment's own onStop,
     * mirroring start() in onStart.
     */
    override fun onStop() {
        viewModel.onStop()
        viewModel.stopObservers()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            // With no item animator, each adapter bindState redraws items without change
            // animations.
            recyclerView.itemAnimator = null

            adapter = RecyclerAdapter().apply {
                recyclerView.adapter = this
            }

            pagedProgress = RecyclerPagedProgress(
                recyclerView = recyclerView,
                progressError = progressErrorView
            )

            // repeatOnLifecycle restarts this collector each time the view reaches STARTED and
            // cancels it when the view drops below, so emissions are never applied to a stopped
            // view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.requestState.collect { state ->
                        pagedProgress?.bindState(state)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.recyclerState.collect { recyclerState ->
                        adapter?.bindState(recyclerState)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.appBarFlow.collect { state ->
                        val isVisibleAppBarView = when(state) {
                            null -> {
                                false
                            }
                            else -> {
                                appBarView.bindState(state)
                                (contentLayout.layoutParams as? CoordinatorLayout.LayoutParams)
                                    .apply {
                                        this?.behavior = AppBarLayout.ScrollingViewBehavior()
                                    }
                                true
                            }
                        }

                        appBarLayout.visibility = if (isVisibleAppBarView) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Returns the same list as the recyclerView property.
     */
    override fun provideRecyclerView(): RecyclerView = binding.recyclerView
}
