/*
 * Shows the promotions page as a list of blocks fed by the view model's flows. onViewCreated binds
 * the views and starts collectors for blocks, toolbar and loading state, which run only while the
 * view is STARTED. onStart and onStop add and remove a visibility tracker and start and stop the
 * view model. Vertical scroll is summed into scrollOffset and passed to the trigger bottom sheet
 * delegate when trigger communication is on. binding and adapter exist only between onViewCreated
 * and onDestroyView, and every binding!! use relies on that window.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.mainpage.databinding.ToolbarListBinding
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.DmSwipeRefreshLayout
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.zoo.R

class PromotionsPageFragment : PromotionsBaseFragment() {

    override val communicationHost: TriggerCommunicationHost
        get() = viewModel.triggerBottomSheetDelegate

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromotionsPage

    override val viewModel: PromotionsViewModel by viewModels()
    private var binding: ToolbarListBinding? = null

    override val layoutRes: Int
        get() = R.layout.fragment_promotions

    /**
     * Running sum of dy from scrollListener: scrolling down 40 px and then back up 15 px leaves
     * 25.
     */
    private var scrollOffset = 0

    /**
     * Created with the binding in onViewCreated and cleared in onDestroyView, so it does not
     * outlive its RecyclerView.
     */
    private var adapter: RecyclerAdapter? = null

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    /**
     * Listeners are removed while binding is still set, because each removal goes through
     * binding!!.
     */
    override fun onDestroyView() {
        adapter = null
        binding!!.swipeRefresh.setOnChildScrollUpCallback(null)
        binding!!.list.removeOnScrollListener(visibilityListener.value)
        // A fresh lazy means the next view gets a tracker built on its own RecyclerView, not the
        // destroyed one.
        visibilityListener = lazy { createVisibilityTracker() }
        binding!!.list.removeOnScrollListener(scrollListener)
        // Drops the block ids tracked for this view so the next view starts with an empty set.
        viewModel.visibleBlockIds.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        hideKeyboard()
        viewModel.start()
        // Added on each start and removed in onStop, so the list has at most one copy of the same
        // tracker instance attached.
        binding!!.list.addOnScrollListener(visibilityListener.value)
        viewModel.goodsDelegate.setUpdateListener(PromotionsReloadAction(viewModel))
    }

    override fun onStop() {
        super.onStop()
        binding!!.list.removeOnScrollListener(visibilityListener.value)
        // Stops the goods delegate whose update listener is set again in onStart.
        viewModel.goodsDelegate.stop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the views by hand; the id of the first missing view is reported below
        var missingId = R.id.main_page_coordinator
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.main_page_coordinator) != null) {
            missingId = R.id.promotions_page_recycler
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.promotions_page_recycler)
            if (list != null) {
                missingId = R.id.promotions_page_refresh
                val swipeRefresh = ViewBindings.findChildViewById<DmSwipeRefreshLayout>(view, R.id.promotions_page_refresh)
                if (swipeRefresh != null) {
                    missingId = R.id.promotions_page_toolbar
                    val toolbar = ViewBindings.findChildViewById<DmToolbarView>(view, R.id.promotions_page_toolbar)
                    if (toolbar != null) {
                        // The root view is cast to CoordinatorLayout and becomes the binding's
                        // root.
                        binding = ToolbarListBinding(view as CoordinatorLayout, list, swipeRefresh, toolbar)
                        adapter = RecyclerAdapter()

                        val recycler = binding!!.list
                        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
                        recycler.adapter = adapter
                        recycler.disableChangeAnimations()
                        // The scroll listener is attached only if the flag is on when the view is
                        // created. onScrolled also checks the flag before forwarding.
                        if (viewModel.triggerCommunicationEnabled.value) {
                            recycler.addOnScrollListener(scrollListener)
                        }

                        viewLifecycleOwner.lifecycleScope.launch {
                            // repeatOnLifecycle cancels collection when the view stops and
                            // restarts it on the next start, so flows are not collected in the
                            // background.
                            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                viewModel.blocksFlow.collect { state ->
                                    if (state.isNotEmpty()) {
                                        adapter?.bindState(state)
                                    }
                                }
                            }
                        }
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                viewModel.toolbarState.collect {
                                    binding!!.toolbar.bindState(it)
                                }
                            }
                        }
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                viewModel.loadingFlow.collect {
                                    binding!!.swipeRefresh.setRefreshing(it)
                                }
                            }
                        }
                        // Places the refresh spinner between 30 dp and 60 dp, converted to pixels.
                        binding!!.swipeRefresh.setProgressViewOffset(true, DimensionUtils.toPx(30.dp), DimensionUtils.toPx(60.dp))
                        binding!!.swipeRefresh.setOnRefreshListener(PromotionsRefreshListener(this))

                        if (viewModel.triggerCommunicationEnabled.value) {
                            viewModel.triggerMainPageAnalytics.trackMainEntry()
                        }
                        // Returns on success so the missing-view exception below is reached only
                        // when a lookup fails.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Lazy, so onStart, onStop and onDestroyView add and remove the same listener instance
     * for one view; a new instance is prepared for the next view.
     */
    private var visibilityListener = lazy { createVisibilityTracker() }

    /**
     * Reads binding!!.list and viewLifecycleOwner, so it may only be built while a view exists. It
     * is built the first time onStart reads visibilityListener.value.
     */
    private fun createVisibilityTracker() = VisibilityTracker(
        recyclerView = binding!!.list,
        externalViewsSet = viewModel.visibleBlockIds,
        onViewTracked = PromotionsVisibilityHandler(this),
        lifecycle = viewLifecycleOwner.lifecycle,
        viewportHelper = DirectedPosition(AppConfig.minTouchTargetPx, Edge.BOTTOM),
    )

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Accumulates dy before the flag check, so the offset stays current even while
            // forwarding is off.
            scrollOffset += dy
            if (viewModel.triggerCommunicationEnabled.value) {
                viewModel.triggerBottomSheetDelegate.onScrolled(scrollOffset)
            }
        }
    }
}
