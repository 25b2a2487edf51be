/*
 * Shows the view model's receipts in a RecyclerView with swipe-to-refresh, a toolbar and, behind a
 * build-config flag, an app bar offset listener. onViewCreated starts the view model with the
 * fragment arguments, wires the list, then subscribes to four view model outputs: receipts
 * LiveData feeds the adapter, toolbar state drives the toolbar view, refresh events call
 * clearClickReference and request states go to applyClickReference. The three flows are collected
 * only while the view lifecycle is at least STARTED. A refresher is registered in onStart and
 * removed in onStop under the same key.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.adapterDelegate
import ru.melvilor.dmbonus.ext.applyRecyclerDefaults
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.mainpage.main.promotionspage.RefreshListener
import ru.melvilor.dmbonus.receipts.databinding.ReceiptsBinding
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.isFeatureEnabled
import ru.melvilor.dmbonus.zoo.R

class ElectronicReceiptsListFragment : BaseFragment() {

    /**
     * The same isFeatureEnabled flag also decides whether the app bar offset listener is attached
     * in onViewCreated, so both follow one setting; the injected provider must be set before this
     * getter is read.
     */
    override val defaultWindowBackground: Int
        get() = if (buildConfigProvider.isFeatureEnabled) {
            R.color.surface_secondary
        } else {
            R.color.baselight5
        }

    override val layoutId: Int
        get() = R.layout.electronic_receipts_list_fragment

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ElectronicReceiptsListFragment

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    override val viewModel: ElectronicReceiptsListViewModel by viewModels()
    private val adapter: RecyclerAdapter by adapterDelegate {
        RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }
    }
    private val binding by viewBinding { ReceiptsBinding.bind(it) }

    /**
     * Every item gets 8 dp on left and right and 4 dp on top and bottom, so two neighbouring items
     * end up 8 dp apart vertically (4 + 4) while keeping 8 dp from the list edges.
     */
    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.left = dpToPx(8f)
            outRect.top = dpToPx(4f)
            outRect.right = dpToPx(8f)
            outRect.bottom = dpToPx(4f)
        }
    }

    override fun onStart() {
        super.onStart()
        // The refresher is registered under a key bound to this view model instance
        viewModel.refresherManager.addRefresher(viewModel.uuid + "ReceiptsPage", viewModel.storiesRefresher)
    }

    override fun onStop() {
        super.onStop()
        // The key must be built exactly as in onStart, or the refresher registered there stays in
        // the manager after the fragment stops.
        viewModel.refresherManager.removeRefresher(viewModel.uuid + "ReceiptsPage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments are replaced with an empty bundle, so start always receives a non-null
        // Bundle.
        viewModel.start(arguments ?: bundleOf())
        if (buildConfigProvider.isFeatureEnabled) {
            binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this@ElectronicReceiptsListFragment))
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ElectronicReceiptsListFragment.context)
            addItemDecoration(ItemSpacingDecoration())
            adapter = this@ElectronicReceiptsListFragment.adapter
            applyRecyclerDefaults()
        }
        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this, 1))

        // A local copy is captured by the lambdas below instead of reading the delegated property
        // on every emission.
        val binding = this.binding

        val toolbarState = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        // Collecting in the view lifecycle scope with repeatOnLifecycle cancels collection on
        // stop, restarts it on start and ends it when the view is destroyed.
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.collect { state ->
                    binding.dmToolbarView.setState(state)
                }
            }
        }

        val refreshEventsFlow = viewModel.refreshEventsFlow
        val refreshOwner = viewLifecycleOwner
        refreshOwner.lifecycleScope.launch {
            refreshOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshEventsFlow.collect {
                    clearClickReference()
                }
            }
        }

        // Each new receipts state rebinds the adapter and clears the spinner started by the swipe
        // refresh listener set above.
        viewModel.receiptsLiveData.observe(viewLifecycleOwner) { state ->
            adapter.bindState(state)
            binding.swipeRefreshLayout.isRefreshing = false
        }

        val requestStateFlow = viewModel.requestStateFlow
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every request state emitted while started is passed on to applyClickReference.
                requestStateFlow.collect {
                    applyClickReference(it)
                }
            }
        }
    }
}
