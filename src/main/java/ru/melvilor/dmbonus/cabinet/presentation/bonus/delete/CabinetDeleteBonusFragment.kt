/*
 * Shows the bonus-deletion screen of the cabinet as a refreshable list backed by
 * CabinetDeleteBonusViewModel. onViewCreated binds the views, builds the adapter and subscribes to
 * the view model's toolbar, loading and item streams. The view model's start() runs when the view
 * is created, on each swipe-to-refresh and on every resume, so the list is requested again each
 * time the screen returns to the foreground. View references live only between onViewCreated and
 * onDestroyView.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class CabinetDeleteBonusFragment : BaseScreenFragment() {

    /**
     * Scoped to this fragment, so the view model and its data outlive view recreation while the
     * fragment instance stays.
     */
    private val viewModelDelegate by viewModels<CabinetDeleteBonusViewModel>()
    private var toolbar: DmToolbarView? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var errorView: BigProgressErrorView? = null
    private var adapter: RecyclerAdapter? = null
    private var pagedProgress: RecyclerPagedProgress? = null

    override fun getViewModel(): BaseViewModel {
        return viewModelDelegate
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.CabinetBonusDelete
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cabinet_delete_bonus
    }

    override fun getDefaultWindowBackground(): Int {
        return R.color.baselight5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelDelegate.start()
        view.findViewById<AppBarLayout>(R.id.cabinet_bonus_delete_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_bonus_delete_toolbar)
        recyclerView = view.findViewById(R.id.cabinet_bonus_delete_list)
        errorView = view.findViewById(R.id.cabinet_bonus_delete_big_error)
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.cabinet_bonus_delete_swipe)
        // A pull gesture reruns the same start() used for the initial load.
        refreshLayout?.setOnRefreshListener { viewModelDelegate.start() }
        // A local copy lets the compiler smart-cast the mutable nullable property to non-null.
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            adapter = RecyclerAdapter()
            recyclerView.apply {
                // The qualifier is required because inside apply a bare adapter would mean the
                // RecyclerView's own property.
                adapter = this@CabinetDeleteBonusFragment.adapter
                layoutManager = LinearLayoutManager(recyclerView.context)
            }
        }
        pagedProgress = RecyclerPagedProgress(refreshLayout, recyclerView, errorView)
        // Every subscription uses viewLifecycleOwner, so the observers stop when the view is
        // destroyed and are not stacked when it is recreated.
        with(viewModelDelegate) {
            toolbarState.observe(
                viewLifecycleOwner,
                Observer(
                    DeleteBonusLiveDataObserver(
                        this@CabinetDeleteBonusFragment
                    )
                )
            )
            loadingController.observe(
                viewLifecycleOwner,
                Observer(
                    DeleteBonusCountObserver(this@CabinetDeleteBonusFragment)
                )
            )
            itemsLiveData.observe(viewLifecycleOwner) { items ->
                adapter?.setItems(items)
            }
        }
    }

    /**
     * Runs on every resume, including the first one right after onViewCreated.
     */
    override fun onResume() {
        viewModelDelegate.start()
        super.onResume()
    }

    /**
     * Clearing the references keeps the fragment from holding destroyed views while it sits on the
     * back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorView = null
        recyclerView = null
        toolbar = null
        adapter = null
        refreshLayout = null
        pagedProgress = null
    }
}
