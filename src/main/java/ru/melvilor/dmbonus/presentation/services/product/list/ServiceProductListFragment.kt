/*
 * Shows the products of one service offered by a partner. It reads the partner and service ids
 * from the fragment arguments and hands them to the view model only on first creation. It then
 * binds three view model flows to the toolbar, the status view with app bar, and the list adapter.
 * Collection happens while the view lifecycle is at least STARTED. View references live in
 * nullable fields that are set in onViewCreated and cleared in onDestroyView.
 */
package ru.melvilor.dmbonus.presentation.services.product.list

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R

class ServiceProductListFragment : Hilt_ServiceProductListFragment() {

    /**
     * Read lazily on first access; requireArguments throws if no bundle was set, and a missing key
     * gives 0 from getLong.
     */
    private val partnerId by lazy { requireArguments().getLong(KEY_PARTNER_ID) }
    private val serviceId by lazy { requireArguments().getLong(KEY_SERVICE_ID) }

    /**
     * Created once per fragment instance and attached to each new RecyclerView, so it outlives
     * view recreation.
     */
    private val recyclerAdapter = RecyclerAdapter()

    override val viewModel: ServiceProductListViewModel by viewModels()

    // region Views
    private var toolbar: DmToolbarView? = null
    private var statusView: BigProgressErrorView? = null
    private var recyclerView: RecyclerView? = null
    private var appBarLayout: AppBarLayout? = null
    // endregion

    override val layoutId: Int? = R.layout.fragment_service_product_list

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ServiceProductListFragment

    /**
     * Dropping the view references keeps the fragment from holding a destroyed view hierarchy
     * while it sits on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        statusView = null
        appBarLayout = null
        recyclerView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.service_product_list_toolbar)

        recyclerView = view.findViewById<RecyclerView>(R.id.service_product_list_recycler_view).apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // The divider follows the layout manager's orientation; the drawable is set only if it
            // resolves.
            addItemDecoration(NoLastDividerItemDecoration(context, (layoutManager as LinearLayoutManager).orientation).apply {
                ContextCompat.getDrawable(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider_24)?.let { setDrawable(it) }
            })
        }
        statusView = view.findViewById(R.id.service_product_list_progress_view)
        appBarLayout = view.findViewById(R.id.service_product_list_appbar_layout)

        // After a restore the view model already holds its data, so the ids are passed only on a
        // fresh start.
        if (savedInstanceState == null) {
            viewModel.setInitialData(partnerId, serviceId)
        }

        subscribeToViewModel()
    }

    override val defaultWindowBackground: Int = R.color.colorWhite

    private fun subscribeToViewModel() {

        viewModel.toolbarState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            requireNotNull(toolbar).bindState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // distinctUntilChanged skips equal consecutive states, so an equal state does not rebind
        // the view or rerun the fade.
        viewModel.overallStatusState.flowWithLifecycle(viewLifecycleOwner.lifecycle).distinctUntilChanged().buffer(1).onEach {
            requireNotNull(statusView).bindState(it)

            // Only Idle fades the app bar to full opacity; every other state leaves its alpha
            // unchanged.
            when (it) {
                is RequestState.Empty, is RequestState.Error -> Unit
                is RequestState.Idle -> requireNotNull(appBarLayout).animate().alpha(1f).start()
                is RequestState.Progress -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.productListState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            recyclerAdapter.bindState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /**
         * Callers must put both ids under these keys in the arguments bundle.
         */
        const val KEY_PARTNER_ID = "partner_id"
        const val KEY_SERVICE_ID = "service_id"
    }
}
