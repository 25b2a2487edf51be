/*
 * Shows a receipts list in a RecyclerView with a collapsing app bar, toolbar and swipe-to-refresh,
 * with each widget driven by ReceiptListViewModel. onViewCreated starts the view model with the
 * fragment arguments, sets up the list, and subscribes to the toolbar, refresh-event and
 * request-state flows and to the infinity LiveData. Every subscription is tied to the view
 * lifecycle. Between onStart and onStop, a key made from the view model's uuid plus "ReceiptsPage"
 * is observed on the view model's exchanger. The app bar reference is kept so AppBarController
 * callers can reach it until resetAppBar clears it.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.receipts.databinding.ReceiptsCoordinatorBinding
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ReceiptsListFragment : ReceiptsBaseFragment(), AppBarController {
    lateinit var buildConfigProvider: BuildConfigProvider 
    private var appBarLayout: AppBarLayout? = null
    /**
     * Created lazily with the view model as its argument, and ReceiptsStateBinder reaches it
     * through this property to push list state.
     */
    val adapter: RecyclerAdapter by fragmentLazy {
        RecyclerAdapter(viewModel)
    }
    /**
     * viewBindingLazy binds to the fragment's view, so this is only usable after the view has been
     * created.
     */
    internal val binding: ReceiptsCoordinatorBinding by viewBindingLazy(ReceiptsCoordinatorBinding::bind)

    override val viewModel: ReceiptListViewModel by viewModels()

    /**
     * After this, getAppBarLayout returns null until onViewCreated stores the layout again.
     */
    override fun resetAppBar() {
        this.appBarLayout = null
    }
    override fun getAppBarLayout(): AppBarLayout? {
        return this.appBarLayout
    }
    override val screenName: Analytics.ScreenName
        get() {
            return Analytics.ScreenName.ElectronicReceiptsListFragment
        }

    /**
     * Picks one of two color resources using the build check, and reading it before
     * buildConfigProvider is assigned throws, as with any lateinit property.
     */
    override val defaultBackgroundColor: Int? get() {
        return if (BuildConfigChecks.isEsheBuild(buildConfigProvider)) R.color.surface_secondary else R.color.base_light4
    }

    override val layoutRes: Int? get() {
        return R.layout.electronic_receipts_list_fragment
    }

    override fun onStart() {
        super.onStart()
        // onStop must remove this exact uuid + "ReceiptsPage" string, so the two keys have to
        // change together.
        this.viewModel.exchanger.observeKey(this.viewModel.uuid + "ReceiptsPage", this.viewModel.receiptsPageObserver)
    }

    override fun onStop() {
        super.onStop()
        this.viewModel.exchanger.removeKey(this.viewModel.uuid + "ReceiptsPage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle is replaced by an empty one, so start never receives null.
        this.viewModel.start(arguments ?: bundleOf())
        val fragmentBinding: ReceiptsCoordinatorBinding = this.binding
        // The offset listener is added only when the Eshe build check passes.
        if (BuildConfigChecks.isEsheBuild(buildConfigProvider)) {
            fragmentBinding.appBarLayout.addOnOffsetChangedListener(ReceiptsAppBarOffsetListener(this))
        }

        val recyclerView: RecyclerView = fragmentBinding.recyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        recyclerView.addItemDecoration(ReceiptItemDecoration())
        recyclerView.setAdapter(adapter)
        recyclerView.disableChangeAnimations()
        fragmentBinding.swipeRefreshLayout.setOnRefreshListener(ReceiptsRefreshListener(this))
        // Stored here so getAppBarLayout returns it while the view exists.
        this.appBarLayout = fragmentBinding.appBarLayout
        val stateBinding: ReceiptsCoordinatorBinding = this.binding

        // Each flow is collected only while the view lifecycle is at least STARTED
        val toolbarState = this.viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.collect { state -> stateBinding.toolbar.bindState(state) }
            }
        }

        val refreshEvents = this.viewModel.refreshEventsFlow
        val refreshOwner = viewLifecycleOwner
        refreshOwner.lifecycleScope.launch {
            refreshOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event posts the snackbar runnable to the view's message queue instead of
                // showing it inside the collector.
                refreshEvents.collect { requireView().post(ReceiptsSnackbarRunnable(this@ReceiptsListFragment)) }
            }
        }

        // ReceiptsStateBinder forwards each state to the adapter and also turns the refresh
        // spinner off.
        this.viewModel.infinityLiveData.observe(viewLifecycleOwner, Observer<InfinityState>(ReceiptsStateBinder(this, stateBinding)))

        val requestState = this.viewModel.requestStateFlow
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The spinner follows this boolean, but a new infinity state can also switch it
                // off through ReceiptsStateBinder.
                requestState.collect { binding.swipeRefreshLayout.isRefreshing = it }
            }
        }
    }

    inner class ReceiptItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item gets 8dp on the left and right and 4dp on the top and bottom, so
            // neighbouring items end up 4 + 4 = 8dp apart vertically.
            outRect.left = DimensionUtils.toPx(8.dp)
            outRect.top = DimensionUtils.toPx(4.dp)
            outRect.right = DimensionUtils.toPx(8.dp)
            outRect.bottom = DimensionUtils.toPx(4.dp)
        }
    }
}
