/*
 * Shows the promos page as a two-column grid whose contents come from the view model's
 * recyclerState. The span lookup and the item decoration both read the current state on every
 * layout pass through lambdas, so they always follow the latest list. The view references are set
 * in onViewCreated and dropped in onDestroyView, and observers are attached before
 * viewModel.start() is called.
 */
package ru.melvilor.dmbonus.presentation.main.promos

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.ext.observe

import ru.melvilor.dmbonus.analytics.Analytics

class PromosPageFragment : Hilt_PromosPageFragment(), RecyclerViewProvider {

    override val viewModel by viewModels<PromosPageViewModel>()

    private var recycler: RecyclerView? = null

    private var adapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.MainPromosPage

    override val layoutId: Int? = R.layout.main_page_fragment

    override val defaultWindowBackground: Int = R.color.colorSqueeze


    private fun initRecycler(view: View) {
        recycler = view.findViewById<RecyclerView>(R.id.main_page_recycler).apply {
            layoutManager = GridLayoutManager(
                context,
                PROMOS_PAGE_SPANS_COUNT,
                GridLayoutManager.VERTICAL,
                false
            ).apply {
                // The lookup is given a lambda instead of a list, so each span query reads the
                // state as it is at that moment.
                spanSizeLookup = PromosPageSpanSizeLookup { viewModel.recyclerState.value }
            }

            itemAnimator = null
            // The same adapter is kept in a field so the observers can bind state and actions to
            // it.
            adapter = RecyclerAdapter().also { this@PromosPageFragment.adapter = it }
            addItemDecoration(PromosPageRecyclerDecoration { viewModel.recyclerState.value })

        }
    }

    private fun initViews(view: View) {
        initRecycler(view)
    }

    private fun observeData() {
        // Null emissions are ignored, so the adapter keeps showing its last bound state.
        observe(viewModel.recyclerState) { recyclerState ->
            recyclerState?.let { adapter?.bindState(it) }
        }
        observe(viewModel.recyclerAction) { recyclerAction ->
            recyclerAction?.let { adapter?.bindAction(it) }
        }
    }

    override fun provideRecyclerView(): RecyclerView? {
        return recycler
    }

    /**
     * Clearing the view references lets the destroyed view be released while the fragment itself
     * lives on in the pager.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        recycler = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        observeData()

        // Called after the observers are attached, so the observers are in place before start()
        // runs.
        viewModel.start()
    }

    companion object {

        /**
         * Shared with PromosPageSpanSizeLookup, which returns this value for full-width items.
         */
        const val PROMOS_PAGE_SPANS_COUNT = 2
    }
}
