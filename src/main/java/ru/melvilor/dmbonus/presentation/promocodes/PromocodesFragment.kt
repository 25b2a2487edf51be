/*
 * Shows the promo code screen: a paged RecyclerView with a bottom loader, a large progress/error
 * view and an app bar with a toolbar and title. onViewCreated finds the views, then observes three
 * LiveData streams of PromocodesViewModel, then calls start() on the view model. The recycler
 * state is bound to the adapter, the request state goes to a RecyclerPagedProgress built over the
 * progress view and the list, and the toolbar state sets both the toolbar and the title text.
 * Every view reference is nullable and cleared in onDestroyView, because the fragment can outlive
 * its view.
 */
package ru.melvilor.dmbonus.presentation.promocodes

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class PromocodesFragment : Hilt_PromocodesFragment() {

    /**
     * Scoped to this fragment, unlike the activity-scoped view model of the profile holder.
     */
    private val viewModel: PromocodesViewModel by viewModels()

    private var appbar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var title: TextView? = null
    private var list: RecyclerView? = null
    private var recyclerHelper: RecyclerAdapter? = null
    private var recyclerPagedProgress: RecyclerPagedProgress? = null
    private var progress: BigProgressErrorView? = null

    override fun getViewModel(): PromocodesViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_promocodes

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.Promocodes

    override fun getDefaultWindowBackground(): Int = R.color.colorSqueeze

    /**
     * Dropping the references keeps the destroyed view hierarchy from being held by the fragment;
     * the observers in observeData use null-tolerant calls on these fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appbar = null
        toolbar = null
        title = null
        list = null
        recyclerHelper = null
        recyclerPagedProgress = null
        progress = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        viewModel.start()
    }

    private fun initViews(view: View) {
        appbar = view.findViewById(R.id.promocodes_appbar_layout)
        toolbar = view.findViewById(R.id.promocodes_toolbar)
        title = view.findViewById(R.id.promocodes_title)
        progress = view.findViewById(R.id.promocodes_progress)

        val recycler = view.findViewById<RecyclerView>(R.id.promocodes_recycler).apply {
            // Vertical and not reversed, so items run top to bottom.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(PromocodesItemDecoration())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // The adapter receives the view model itself plus a loader shown at the bottom of the
            // list.
            val adapter = RecyclerAdapter(
                viewModel = viewModel,
                bottomLoader = SimpleBottomLoading()
            )
            recyclerHelper = adapter
            setAdapter(adapter)
        }
        list = recycler

        // Must come after progress is looked up above, since that field is passed in here.
        recyclerPagedProgress = RecyclerPagedProgress(progress = progress, recycler = recycler)

        // Skipped when the layout has no app bar with this id.
        appbar?.initOffsetListener(toolbar, title)
    }

    private fun observeData() {
        with(viewModel) {
            // Null states are ignored; each non-null state replaces the adapter content.
            recyclerState.observe(viewLifecycleOwner) { state ->
                state?.let {
                    recyclerHelper?.bindState(it)
                }
            }
            requestState.observe(viewLifecycleOwner) { state ->
                state?.let {
                    recyclerPagedProgress?.bindState(it)
                }
            }
            toolbarState.observe(viewLifecycleOwner) { state ->
                state?.let { toolbarState ->
                    toolbar?.bindState(toolbarState)
                    // The title view takes its text from the same state as the toolbar, so both
                    // always show the same title.
                    title?.text = toolbarState.title
                }
            }
        }
    }
}
