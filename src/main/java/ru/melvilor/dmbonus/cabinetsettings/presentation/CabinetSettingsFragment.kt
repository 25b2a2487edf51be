/*
 * Runs the cabinet settings screen: it looks up its views, sets up the list and copies view-model
 * flows into those views. onViewCreated starts the view model and then launches one coroutine per
 * flow. Each coroutine collects only while the view lifecycle is at least STARTED, stopping on
 * stop and resuming on start. List items go to the adapter, request state to the paged progress
 * and toolbar state to the toolbar. Any event scrolls the list to the top, and messages and
 * progress state go to collector objects. onDestroyView clears every view reference, so the
 * fragment keeps none of them after its view is gone.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R

class CabinetSettingsFragment : CabinetSettingsDialogBase() {

    override val layoutRes: Int = R.layout.fragment_cabinet_settings

    override val viewModel by viewModels<CabinetSettingsViewModel>()

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetSettings

    override val defaultBackgroundColor = R.color.base_light4

    /**
     * Created in onViewCreated from the recycler and error views, and null outside the view's
     * lifetime.
     */
    var pagedProgress: RecyclerPagedProgress? = null

    var fullProgressView: ProgressFullView? = null

    @Inject
    lateinit var featureFlags: FeatureFlagManager

    var appBarLayout: AppBarLayout? = null
    var titleView: TextView? = null
    var toolbarView: DmToolbarView? = null
    override var recyclerView: RecyclerView? = null
    var errorView: BigProgressErrorView? = null
    var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        appBarLayout = null
        titleView = null
        toolbarView = null
        recyclerView = null
        errorView = null
        fullProgressView = null
        pagedProgress = null
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // The key is the view model's uuid followed by "ReceiptsPage" and must match the one
        // removed in onStop, so the callback is attached only between onStart and onStop.
        viewModel.exchanger.observeKey(viewModel.uuid + "ReceiptsPage", viewModel.exchangerCallback)
    }

    override fun onStop() {
        super.onStop()
        viewModel.exchanger.removeKey(viewModel.uuid + "ReceiptsPage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is started before any views are looked up; its flows are read only by the
        // coroutines launched further down.
        viewModel.start()

        hideKeyboard()

        appBarLayout = view.findViewById(R.id.cabinet_settings_appbar_layout)
        titleView = view.findViewById(R.id.cabinet_settings_title)
        toolbarView = view.findViewById(R.id.cabinet_settings_toolbar)
        recyclerView = view.findViewById(R.id.cabinet_settings_recycler)
        errorView = view.findViewById(R.id.cabinet_settings_big_error)
        fullProgressView = view.findViewById(R.id.progress_view)

        appBarLayout?.initOffsetListener(toolbarView, titleView)

        recyclerView?.apply {
            // Inside recyclerView.apply, this assignment sets the RecyclerView's own adapter, so
            // the nested apply uses the qualified this to store the same instance in the fragment
            // field that the items collector binds through.
            adapter = RecyclerAdapter().apply {
                this@CabinetSettingsFragment.adapter = this
            }
            // With no item animator, rebinding items does not animate changes.
            itemAnimator = null
            addItemDecoration(CabinetSettingsItemDecoration(context))
            layoutManager = LinearLayoutManager(context)
        }
        // This has to come after the lookups above, because it takes the recycler and error views
        // as arguments.
        pagedProgress = RecyclerPagedProgress(recyclerView = recyclerView, progressError = errorView)

        // One shared threshold for every collector below.
        val state = Lifecycle.State.STARTED

        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(state) {
                viewModel.itemsFlow.collect { adapter?.bindState(it) }
            }
        }

        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch {
            requestStateOwner.repeatOnLifecycle(state) {
                viewModel.requestStateFlow.collect { pagedProgress?.bindState(it) }
            }
        }

        val toolbarStateOwner = viewLifecycleOwner
        toolbarStateOwner.lifecycleScope.launch {
            toolbarStateOwner.repeatOnLifecycle(state) {
                viewModel.toolbarStateFlow.collect { toolbarView?.bindState(it) }
            }
        }

        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(state) {
                // The emitted value is ignored, and every event scrolls the list to its first
                // position.
                viewModel.events.collect { recyclerView?.scrollToPosition(0) }
            }
        }

        val messageOwner = viewLifecycleOwner
        messageOwner.lifecycleScope.launch {
            messageOwner.repeatOnLifecycle(state) {
                // The collector gets the fragment itself to act on.
                viewModel.messageFlow.collect(LogoutDialogCollector(this@CabinetSettingsFragment))
            }
        }

        val progressStateOwner = viewLifecycleOwner
        progressStateOwner.lifecycleScope.launch {
            progressStateOwner.repeatOnLifecycle(state) {
                viewModel.progressStateFlow.collect(ProgressVisibilityCollector(this@CabinetSettingsFragment))
            }
        }
    }
}
