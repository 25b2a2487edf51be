/*
 * Shows a list screen with pull-to-refresh. A RecyclerView is fed by a RecyclerAdapter, and a
 * RecyclerPagedProgress shows request state across the swipe layout, the list and a full-screen
 * progress or error view. initViews looks up the views and builds these helpers, then observeData
 * binds the view model's toolbarState, requestState and listState to them. Pulling down calls
 * loadData. start is called when the view is created and again on each resume.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.delete

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class CabinetDeleteBonusFragment : FragmentBase() {

    private var recyclerPagedProgress: RecyclerPagedProgress? = null

    private var pagedAdapter: RecyclerAdapter? = null

    override val viewModel: CabinetDeleteBonusViewModel by viewModels()

    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var emptyContainer: ViewGroup? = null
    private var button: BigButtItemView? = null
    private var bigProgressError: BigProgressErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var childrenCountDisclaimer: View? = null

    override fun getLayoutId(): Int? = R.layout.fragment_cabinet_delete_bonus

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetBonusDelete

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    /**
     * Drops every held view, the adapter and the progress helper, since the fragment may outlive
     * its view. Any later access goes through the safe calls and does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        toolbar = null
        recycler = null
        emptyContainer = null
        button = null
        bigProgressError = null
        childrenCountDisclaimer = null
        pagedAdapter = null
        swipeRefreshLayout = null
        recyclerPagedProgress = null
    }

    /**
     * Calls start before the base onResume on every resume, so returning to this screen starts the
     * view model again. On first display this follows the call made in onViewCreated, so start
     * runs twice in that case.
     */
    override fun onResume() {
        viewModel.start()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()
        initViews(view)
        observeData()
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_bonus_delete_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_bonus_delete_toolbar)
        recycler = view.findViewById(R.id.cabinet_bonus_delete_list)

        bigProgressError = view.findViewById(R.id.cabinet_bonus_delete_big_error)
        // findViewById may return null here, so the refresh listener is attached only when the
        // swipe layout is found.
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.cabinet_bonus_delete_swipe)?.apply {
            setOnRefreshListener { viewModel.loadData() }
        }
        // The adapter and a vertical LinearLayoutManager are set only if the list view was found.
        // Otherwise pagedAdapter stays null and listState updates are skipped.
        recycler?.let { recyclerView ->
            pagedAdapter = RecyclerAdapter().also {
                recyclerView.adapter = it
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
        }

        // This is built after the lookups so that it receives the views just found, any of which
        // may be null.
        recyclerPagedProgress = RecyclerPagedProgress(
            swipeRefreshLayout = swipeRefreshLayout,
            recyclerView = recycler,
            bigProgressErrorView = bigProgressError
        )
    }


    /**
     * All three observers use viewLifecycleOwner, so they end with the view, and they ignore null
     * values.
     */
    private fun observeData() {
        viewModel.apply {
            this.toolbarState.observe(viewLifecycleOwner) { state ->
                state?.let {
                    toolbar?.bindState(it)
                }
            }
            this.requestState.observe(viewLifecycleOwner) { state ->
                state?.let {
                    recyclerPagedProgress?.bindState(it)
                }
            }
            this.listState.observe(viewLifecycleOwner) { list ->
                list?.let {
                    pagedAdapter?.bindState(it)
                }
            }
        }
    }
}
