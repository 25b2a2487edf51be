/*
 * Shows review sort options in a bottom sheet: it hides the base sheet's bottom container, button
 * and dragger, shows the close button and a title, and lists the options in a vertical
 * RecyclerView. The view model is started with the fragment arguments on each onStart, and its
 * selectionsFlow is bound to the adapter while the view is at least STARTED. View references are
 * created in onViewCreated and released in onDestroyView.
 */
package ru.melvilor.dmbonus.reviews.presentation.sortreviews

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R

/**
 * Экран сортировки отзывов
 */
class SortReviewsBottomSheet : SortReviewsBaseFragment() {

    override val screenName = Analytics.ScreenName.SortReviewsBottomSheet

    private val viewModel: ReviewSortViewModel by viewModels()

    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    override val extraLayoutRes get(): Int? {
        return R.layout.fragment_sort_reviews_bottom_sheet
    }

    override val isDeepDiscountScreen get() = true

    override val isBrowserPageScreen get() = false

    /**
     * Fields are cleared before super so no destroyed view is kept; onViewCreated creates them
     * anew.
     */
    override fun onDestroyView() {
        recyclerView = null
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    /**
     * Runs on every start, so viewModel.start may be called repeatedly; nothing happens when
     * arguments are null.
     */
    override fun onStart() {
        super.onStart()
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.sort_variants_reviews_recycler)
        adapter = RecyclerAdapter()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Takes the layout manager's orientation, so it must follow the assignment above or the !!
        // would throw.
        val dividerItemDecoration = NoLastDividerItemDecoration(requireContext(), layoutManager!!.orientation)
        // The divider drawable is set only when the resource resolves.
        ContextCompat.getDrawable(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = layoutManager
        hideKeyboard()
        bottomContainer?.visibility = View.GONE
        bottomButton?.visibility = View.GONE
        dragger?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE
        titleView?.text = getString(R.string.all_review_bottom_sheet_sort_selection)
        val selectionsFlow = viewModel.selectionsFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, which comes before onDestroyView
            // nulls the fields, so the !! calls inside collect don't meet null.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectionsFlow.collect { selectionState ->
                    adapter!!.bindState(selectionState)
                    // Сбор перезапускается при каждом STARTED: снимаем прежний разделитель, чтобы не дублировать его
                    recyclerView!!.removeItemDecoration(dividerItemDecoration)
                    recyclerView!!.addItemDecoration(dividerItemDecoration)
                }
            }
        }
    }
}
