/*
 * Shows the promotions page as a vertical RecyclerView inside a pull-to-refresh layout. The list,
 * the toolbar and the refresh spinner are fed from view model flows, which are collected only
 * while the view is STARTED. A visibility-tracking scroll listener is added in onStart and removed
 * in onStop. onDestroyView swaps in a fresh lazy listener so the next view gets one bound to its
 * own binding. If lazy blocks are enabled when the view is created, a second scroll listener adds
 * up the scroll offset and moves the trigger bottom-sheet delegate forward.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.applyDefaults
import ru.melvilor.dmbonus.ext.onFragmentStarted
import ru.melvilor.dmbonus.mainpage.databinding.PromotionsPageBinding
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityScrollListener
import ru.melvilor.dmbonus.utils.visibilityListener.utils.ScreenEdge
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibilityThreshold
import ru.melvilor.dmbonus.zoo.R

class PromotionsFragment : BaseViewModelFragment() {
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromotionsPage

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int
        get() = R.layout.fragment_promotions

    /**
     * viewModels() scopes the view model to the fragment, so it outlives view recreation;
     * onDestroyView clears its trackedIds for that reason.
     */
    override val viewModel: PromotionsViewModel by viewModels()

    override val isSendTriggerScreenViewEvent: Boolean
        get() = false

    private var _binding: PromotionsPageBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding: PromotionsPageBinding
        get() = _binding!!

    private var adapter: RecyclerAdapter? = null
    /**
     * Running sum of the vertical dy values, for example 40 px down then 10 px up gives 30.
     */
    private var scrollOffset: Int = 0

    override fun onDestroyView() {
        adapter = null
        binding.refreshLayout.setOnChildScrollUpCallback(null)
        // Reading value here builds the listener if it was never built, and the lazy is replaced
        // right after with one for the next view.
        binding.recyclerView.removeOnScrollListener(visibilityListenerLazy.value)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        visibilityListenerLazy = createVisibilityListenerLazy()

        // Clearing the ids lets items be reported again once a new view shows them.
        viewModel.trackedIds.clear()

        // Cleared last because the removals above still go through binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        onFragmentStarted()
        viewModel.start()
        // Added on each start and removed in onStop, so start/stop cycles never register it twice.
        binding.recyclerView.addOnScrollListener(visibilityListenerLazy.value)
        // Paired with unsubscribe in onStop.
        viewModel.goodsDelegate.subscribe(GoodsListener(viewModel, 0))
    }

    override fun onStop() {
        super.onStop()
        binding.recyclerView.removeOnScrollListener(visibilityListenerLazy.value)
        viewModel.goodsDelegate.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PromotionsPageBinding.bind(view)

        adapter = RecyclerAdapter()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.applyDefaults()
        // The flag is read once per view; the scroll listener is attached only if it is true at
        // this moment.
        if (viewModel.lazyBlocksFlow.value) {
            binding.recyclerView.addOnScrollListener(scrollListener)
        }

        val promotionsFlow = viewModel.promotionsFlow
        val promotionsOwner = viewLifecycleOwner
        promotionsOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns there.
            promotionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                promotionsFlow.collect {
                    // Empty lists are skipped, so the adapter keeps its previous items instead of
                    // clearing them.
                    if (it.isNotEmpty()) {
                        adapter?.bindState(it)
                    }
                }
            }
        }

        val toolbarState = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.collect {
                    binding.toolbar.bindState(it)
                }
            }
        }

        val loadingFlow = viewModel.loadingFlow
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect {
                    binding.refreshLayout.setRefreshing(it)
                }
            }
        }

        binding.refreshLayout.setProgressViewOffset(true, 30f.dpToPx, 60f.dpToPx)
        binding.refreshLayout.setOnRefreshListener(ScrollChangeListener(this, 0))

        if (viewModel.lazyBlocksFlow.value) {
            viewModel.triggerMainPageAnalytics.sendScreenView()
        }
    }

    /**
     * Declared as var so onDestroyView can replace it with a lazy that is not yet initialised.
     */
    var visibilityListenerLazy = createVisibilityListenerLazy()

    /**
     * The lazy delays construction until onStart first reads value, when binding and
     * viewLifecycleOwner exist.
     */
    private fun createVisibilityListenerLazy() = lazy {
        VisibilityScrollListener(
            recyclerView = binding.recyclerView,
            trackDuplicate = true,
            trackedIds = viewModel.trackedIds,
            lifecycle = viewLifecycleOwner.lifecycle,
            trigger = VisibilityThreshold(FeatureFlag2.DEFAULT, ScreenEdge.BOTTOM),
            globalItemDecoration = ItemSpacingDecoration(this)
        )
    }

    /**
     * Updates only the delegate; it does not touch the adapter.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy

            if (viewModel.lazyBlocksFlow.value) {
                val delegate = viewModel.triggerBottomSheetDelegate
                // The delegate always receives the latest total, even when the threshold check
                // below does not pass.
                delegate.scrollPosition = scrollOffset
                // Advance the trigger once the page is scrolled far enough from where tracking started
                if (delegate.state == 3 &&
                    scrollOffset - delegate.initialScrollPosition >= TriggerCommunicationPresenter.SCROLL_THRESHOLD
                ) {
                    // The state changes before the callback runs, so later scroll events fail the
                    // state check and the callback fires once each time the state is 3.
                    delegate.state = 4
                    delegate.onScrollThresholdReached()
                }
            }
        }
    }
}
