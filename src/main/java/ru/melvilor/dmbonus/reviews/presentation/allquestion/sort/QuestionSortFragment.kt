/*
 * Shows a bottom sheet with a single list of question sort options backed by
 * QuestionSortViewModel. onCreate hands the fragment arguments to the view model's start.
 * onViewCreated then sets up the title bar, recycler and adapter, observes the view model's items
 * and asks it to build them, so the sort and filter read in start are in place before the list is
 * built. Tapping an option is handled entirely in the view model, and the view references are
 * dropped in onDestroyView.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion.sort

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

/**
 *
 * Default sheet view with one recycler view
 * No Viewpager
 *
 * Can show all or filtered sorts
 * */
class QuestionSortFragment : BaseAllQuestionSortSheet() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no views after its
     * view is destroyed.
     */
    var recyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter? = null

    private val viewModel: QuestionSortViewModel by viewModels()

    override val extraLayoutRes: Int
        get() = R.layout.questions_sort_fragment

    val isExpanded: Boolean
        get() = true

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.QuestionSort

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model keeps its defaults: popularity sort, all four options
        // shown and an empty target id.
        arguments?.let { viewModel.start(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        recyclerView = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show
        titleBar?.visibility = View.VISIBLE
        titleView?.text = getString(R.string.question_sort_title)
        bottomContainer?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE

        // Recycler
        recyclerView = view.findViewById<RecyclerView>(R.id.questions_sort_recycler)?.apply {
            layoutManager = LinearLayoutManager(this@QuestionSortFragment.context)
            addItemDecoration(SortItemDecoration(requireContext()))
        }
        adapter = RecyclerAdapter().also {
            recyclerView?.adapter = it
        }
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; the null-safe
        // adapter call covers a value that arrives after the adapter is cleared.
        viewModel.items.observe(viewLifecycleOwner) { adapter?.bindState(it) }
        // Builds the items from the state stored by start; each later selection rebuilds them
        // through the same observer.
        viewModel.buildSortItems()
    }

    class SortItemDecoration(context: Context) : NoLastDividerItemDecoration(context, 1) {

        override val dividerHorizontalPadding: Int = DimensionUtils.dpToPx(24.dp)

        /**
         * No divider is drawn under DmTextItemView rows or under the last child; every other row
         * gets one.
         */
        override fun needDrawDivider(
            child: View,
            parent: RecyclerView
        ) = when (child) {
            is DmTextItemView -> false
            else -> child != parent.children.last()
        }

        /**
         * Rows get no extra offsets, so dividers are drawn over the rows instead of adding space
         * between them.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) = outRect.setEmpty()
    }
}
