package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.databinding.CatalogAppBarBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.visibilityListener.RecyclerTrackable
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
        get() = viewModel.triggerCommunicationHost

    override val viewModel: RootCatalogViewModel by viewModels()

    private val binding: CatalogAppBarBinding by viewBindingLazy(RootCatalogViewBinder())

    private var adapter: RecyclerAdapter? = null
    private var pagedProgress: RecyclerPagedProgress? = null

    /**
     * The popup delegate is created on first use, not when the fragment is built.
     */
    private val tooltipPopupDelegate = lazyDelegate(RootCatalogTooltipSupplier(this, 0))

    /**
     * Both fields reference the current RecyclerView; they are cleared so the fragment keeps no
     * old view after the view is destroyed, and onViewCreated builds new ones.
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

    override fun onStop() {
        // The view model and its delegates are stopped before the fragment's own onStop runs.
        viewModel.onStop()
        viewModel.screenDelegate.stop()
        viewModel.sessionDelegate.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            // No item animations are run when the adapter is rebound with a new state.
            recyclerView.itemAnimator = null

            adapter = RecyclerAdapter().apply {
                recyclerView.adapter = this
            }

            pagedProgress = RecyclerPagedProgress(
                recyclerView = recyclerView,
                errorView = progressErrorView
            )

            viewLifecycleOwner.lifecycleScope.launch {
                // Each collector runs only while the view is at least STARTED; it is cancelled on
                // stop and launched again on the next start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.requestState.collect { state ->
                        pagedProgress?.bindState(state)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.promoPageState.collect { promoPageState ->
                        adapter?.bindState(promoPageState)
                    }
                }
            }

            // The onboarding tooltip is anchored to the zoo selection container
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.boardingTooltipDelegate.showTooltip
                        .filterNotNull().collect { state ->
                            val anchorView = binding.recyclerView.children.find {
                                // Only attached children are searched, so if the zoo selection
                                // item is scrolled off screen, no tooltip is shown for this
                                // emission.
                                it is RecyclerTrackable && it.viewKey == "selection_catalog_zoo_2_1_container_item"
                            }
                            if (anchorView is RecyclerTrackable) {
                                // Scrolling is stopped so the anchor does not move after being
                                // found, and the popup is posted so it is shown on a later pass of
                                // the main thread instead of inside the collect call.
                                anchorView.recyclerView.stopScroll()
                                anchorView.recyclerView.post {
                                    tooltipPopupDelegate.value.show(
                                        anchorView.recyclerView,
                                        state,
                                        BoardingTooltipOverlayPopup.Position.Bottom
                                    )
                                }
                            }
                        }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.boardingTooltipDelegate.checkTooltipVisibility.collect {
                        // The visibility check is likewise skipped while the anchor item is not
                        // attached.
                        val anchorView = binding.recyclerView.children.find {
                            it is RecyclerTrackable && it.viewKey == "selection_catalog_zoo_2_1_container_item"
                        }

                        if (anchorView is RecyclerTrackable) {
                            tooltipPopupDelegate.value.onCheckFullyVisibilityAnchorView(anchorView)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.appBarState.collect { state ->
                        val isVisibleAppBarView = when(state) {
                            // A null app bar state hides the app bar.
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

    override fun provideRecyclerView(): RecyclerView = binding.recyclerView
}
