/*
 * Shows a bottom sheet that lists ways to sort reviews in a vertical RecyclerView driven by
 * SortReviewsViewModel. onViewCreated builds the adapter, layout manager and divider, hides the
 * sheet's bottom controls and drag handle, and then collects the view model's recycler state while
 * the view is at least STARTED, rebinding the adapter on each emission. onStart passes the
 * fragment arguments to the view model every time the sheet becomes visible. The view references
 * are cleared in onDestroyView so that they do not outlive the view.
 */
package ru.melvilor.dmbonus.newreviews.presentation.sortreviews

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration

@AndroidEntryPoint
internal class SortReviewsBottomSheet :
    BaseBottomSheet() {

    override val screenName = Analytics.ScreenName.SortReviewsBottomSheet

    override val viewModel: SortReviewsViewModel by viewModels()
    private var layoutManager: LinearLayoutManager? = null
    private var recycler: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null

    /**
     * Must run after layoutManager is assigned, because a null layoutManager makes the cast throw.
     */
    private fun getDividerDecoration() = NoLastDividerItemDecoration(
        context,
        (layoutManager as LinearLayoutManager).orientation
    ).apply {
        ContextCompat.getDrawable(
            requireContext(),
            ru.melvilor.dmbonus.ui.R.drawable.divider
        )?.let { setDrawable(it) }
    }

    override val layoutId: Int
        get() = R.layout.fragment_sort_reviews_bottom_sheet

    override fun onDestroyView() {
        recycler = null
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // With no arguments, start is skipped. Otherwise it runs on every start, not just the
        // first one.
        arguments?.let { bArguments ->
            viewModel.start(bArguments)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler = view.findViewById(R.id.sort_variants_reviews_recycler)

        adapter = RecyclerAdapter()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The recycler lookup must succeed, or `!!` throws. The adapter and layout manager are
        // already set before getDividerDecoration reads the layout manager.
        recycler!!.apply {
            adapter = this@SortReviewsBottomSheet.adapter
            layoutManager = this@SortReviewsBottomSheet.layoutManager
        }.also {

            val divider = getDividerDecoration()

            hideKeyboard()

            bottomContainer.isVisible = false
            bottomButton.isVisible = false
            dragger.isVisible = false
            close.isVisible = true

            title.text = getString(ru.melvilor.dmbonus.zoo.R.string.all_review_bottom_sheet_sort_selection)

            val sortReviewsRecyclerState = viewModel.sortReviewsRecyclerState
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection is cancelled when the view drops below STARTED and restarts when it
                // returns.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    sortReviewsRecyclerState
                        .collect {
                            adapter!!.bindState(it)
                            it.let {
                                // Removing the divider before adding it again keeps exactly one
                                // copy of it. Adding it alone on each emission would stack
                                // duplicate dividers.
                                recycler!!.removeItemDecoration(divider)
                                recycler!!.addItemDecoration(divider)
                            }
                        }
                }
            }
        }
    }

    override val isExpanded: Boolean
        get() = true
    override val isFullHeight: Boolean
        get() = false
}
