/*
 * Shows a list of service orders. The fragment binds its view to a ViewModel and collects two
 * flows from it: one for the toolbar state and one for the order list. Each is pushed into the
 * toolbar view and the recycler adapter. onViewCreated looks up the recycler and the toolbar first
 * and only then subscribes, because both collectors write to those views. The layout, window
 * background and analytics screen name come from overridden properties.
 */
package ru.melvilor.dmbonus.presentation.services.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

class ServiceOrderListFragment: Hilt_ServiceOrderListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Change animations are turned off, so each new list the ViewModel emits (loading, error
        // or orders) replaces the old one without item fades.
        recyclerView = view.findViewById<RecyclerView>(R.id.fragment_service_order_list_recycler_view).apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            addItemDecoration(RecyclerItemDecoration())
        }

        toolbar = view.findViewById(R.id.fragment_service_order_list_toolbar)

        // This must stay after the toolbar lookup. The toolbar collector touches the lateinit
        // field and would throw if the field were still unset.
        subscribeToViewModel()
    }

    override val viewModel: ServicesOrderListViewModel by viewModels()

    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter is created once per fragment instance, so the same adapter is reattached to the
     * new RecyclerView whenever the view is recreated.
     */
    private val recyclerAdapter = RecyclerAdapter()

    private var statusView: BigProgressErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private lateinit var toolbar: DmToolbarView
    
    private fun subscribeToViewModel() {
        // flowWithLifecycle collects only while the fragment's view is at least STARTED. On restart the
        // StateFlow hands back its latest value, so nothing is lost while stopped.
        viewModel.toolbarState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
            toolbar.bindState(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.ordersState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
            recyclerAdapter.bindState(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override val layoutId: Int? = R.layout.fragment_service_order_list

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ServiceOrderListFragment

}
