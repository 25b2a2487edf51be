/*
 * Hosts the session list screen. Once the view exists, it wires the app bar offset listener and a
 * vertical RecyclerView, launches three collectors on the view lifecycle, and finally asks the
 * view model to start. listFlow feeds the app bar item view, loadStateFlow feeds the recycler
 * adapter, and progressStateFlow feeds the progress/error view. The app bar is exposed through
 * AppBarController and is null before onViewCreated and after resetAppBar. When the view is
 * destroyed, the pending load job is cancelled and the adapter is dropped before the superclass
 * tears the view down.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.user.session.databinding.FragmentUserSessionListViewBinding
import ru.melvilor.dmbonus.zoo.R

class UserSessionListFragment :
    MainScreenBase(),
    AppBarController {

    private val binding by viewBindingLazy(FragmentUserSessionListViewBinding::bind)
    override val viewModel: SessionListViewModel by viewModels()
    /**
     * Nullable and recreated in each onViewCreated, because it belongs to the current view's
     * RecyclerView.
     */
    var adapter: RecyclerAdapter? = null

    private var appBar: AppBarLayout? = null

    override val screenName = Analytics.ScreenName.UserSessionListFragment
    override val defaultBackgroundColor = R.color.base_light4
    override val layoutRes = R.layout.fragment_user_session_list_view

    override fun getAppBarLayout() = appBar

    override fun resetAppBar() {
        appBar = null
    }

    override fun onDestroyView() {
        // Does nothing when loadJob is null. Otherwise it stops the in-flight load before the view
        // goes away.
        viewModel.loadJob?.cancel(null)
        // Clearing the adapter lets load-state updates arriving afterwards hit adapter?.bindState
        // as a no-op.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            sessionAppbarView.initOffsetListener(appBarItemView, titleView)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            adapter = RecyclerAdapter().also {
                recyclerView.adapter = it
            }
            appBar = sessionAppbarView
        }
        // The binding is captured once into a local, so the collectors below reuse this view's
        // binding.
        val sessionBinding = binding
        // Each flow is collected only while the view lifecycle is at least STARTED
        val listFlow = viewModel.listFlow
        val listOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        listOwner.lifecycleScope.launch {
            listOwner.repeatOnLifecycle(state) {
                // Null lists are skipped, so the app bar item keeps its last bound state.
                listFlow.collect { items ->
                    items?.let { sessionBinding.appBarItemView.bindState(it) }
                }
            }
        }
        val loadStateFlow = viewModel.loadStateFlow
        val loadStateOwner = viewLifecycleOwner
        loadStateOwner.lifecycleScope.launch {
            loadStateOwner.repeatOnLifecycle(state) {
                loadStateFlow.collect { state ->
                    state?.let { adapter?.bindState(it) }
                }
            }
        }
        val progressStateFlow = viewModel.progressStateFlow
        val progressErrorView = sessionBinding.progressErrorView
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(state) {
                // A null progress state is shown as Idle rather than skipped.
                progressStateFlow.collect { progressState ->
                    progressErrorView.bindState(progressState ?: RequestState.Idle)
                }
            }
        }
        // Called after all collectors are launched. It is also invoked again by the retry action
        // that SessionListLoader sets on load failure.
        viewModel.start()
    }
}
